/*
 * Builds its song from the launching intent's extras and shows it through SongListAdapter. It
 * loads a banner pair and three interstitials when the screen is created. The recordings field is
 * refilled by loadRecordings on each onResume and before each list is shown, so both the Recorded
 * row's visibility and the dialog's rows always reflect the folder's current files. The back path
 * picks the first ready interstitial from three providers, in a fixed order.
 */
package com.jalririo.hatkaraoke;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.facebook.ads.AdSize;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.unity3d.ads.UnityAds;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

/**
 * A song's screen: its picture, its row with Just Sing and Sing and Record, and its recordings in
 * a dated list whose choice opens RePlay_Kara5. "Sing_ed" (from Your Record) opens that list at
 * once. Leaving shows at most one interstitial until KEY_PLAY_AD_SHOWN is cleared.
 */
public class SingDetails_Kara5 extends Activity implements View.OnClickListener {

	KaraokeSong song;
	/**
	 * Starts empty so that length checks work before the first load.
	 */
	File[] recordings = new File[0];
	com.facebook.ads.AdView facebookAdView;
	private LinearLayout recordedLayout;
	private InterstitialAd fbInterstitialAd;
	private com.google.android.gms.ads.InterstitialAd interstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.details);

		song = new KaraokeSong();
		// Defaults to 0 when the intent carries no song id.
		song.setSongId(getIntent().getIntExtra(Constants.EXTRA_SONG_ID, 0));
		song.setSongTitle(getIntent().getStringExtra(Constants.EXTRA_SONG_TITLE));
		song.setArtist(getIntent().getStringExtra(Constants.EXTRA_ARTIST));
		song.setYoutubeLink(getIntent().getStringExtra(Constants.EXTRA_YOUTUBE_LINK));
		// Thumbnail and preview URLs are derived from the link, so the link must be set before
		// these calls.
		song.buildThumbnailUrl(song.getYoutubeLink());
		song.buildPreviewUrl(song.getYoutubeLink());

		findViewById(R.id.llBack).setOnClickListener(this);
		recordedLayout = (LinearLayout) findViewById(R.id.llRecorded);
		recordedLayout.setOnClickListener(this);

		ImageLoader imageLoader = ImageLoader.getInstance();
		imageLoader.init(ImageLoaderConfiguration.createDefault(this));
		imageLoader.displayImage(song.getPreviewUrl(), new ImageViewAware((ImageView) findViewById(R.id.imgSong), false));
		ArrayList<KaraokeSong> row = new ArrayList<KaraokeSong>();
		row.add(song);
		((ListView) findViewById(R.id.lstSong)).setAdapter(new SongListAdapter(row, this));

		AdView adView = (AdView) findViewById(R.id.ad);
		// The same request object is used for both the AdMob banner and the AdMob interstitial.
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		facebookAdView = new com.facebook.ads.AdView(this, getString(R.string.banner_ad_fan), AdSize.BANNER_320_50);
		((LinearLayout) findViewById(R.id.adViewContainer)).addView(facebookAdView);
		facebookAdView.loadAd();
		// DetailsAdListener gets the AdMob banner, so it can act on it when the Facebook banner's
		// events arrive.
		facebookAdView.setAdListener(new DetailsAdListener(this, adView));
		interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.intr_ad_id));
		interstitialAd.loadAd(adRequest);
		fbInterstitialAd = new InterstitialAd(this, getString(R.string.intr_ad_fan));
		fbInterstitialAd.loadAd();
		UnityAds.initialize(this, getString(R.string.unity_ad_id), new UnityAdsListener(this));

		// Set when opened from Your Record, so the list of takes opens as soon as the screen does.
		if (getIntent().getBooleanExtra("Sing_ed", false)) {
			showRecordings();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A take sung from here is listed on return.
		loadRecordings();
		// The Recorded row is hidden when the song has no takes.
		recordedLayout.setVisibility(recordings.length > 0 ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onClick(View v) {
		// Only llBack and llRecorded are registered in onCreate, so any other click here means
		// back.
		if (v.getId() == R.id.llRecorded) {
			showRecordings();
		} else {
			onBackPressed();
		}
	}

	@Override
	public void onBackPressed() {
		// Facebook is tried first, then Unity, then AdMob. The flag is set only when an ad
		// actually shows, so a later back press retries when none was loaded.
		if (!AppUtils.getFlag(this, Constants.KEY_PLAY_AD_SHOWN)) {
			if (fbInterstitialAd.isAdLoaded()) {
				fbInterstitialAd.show();
				AppUtils.setFlag(this, Constants.KEY_PLAY_AD_SHOWN, true);
			} else if (UnityAds.isReady()) {
				UnityAds.show(this, "video");
				AppUtils.setFlag(this, Constants.KEY_PLAY_AD_SHOWN, true);
			} else if (interstitialAd.isLoaded()) {
				interstitialAd.show();
				AppUtils.setFlag(this, Constants.KEY_PLAY_AD_SHOWN, true);
			}
		}
		// This always runs, so the screen closes whether or not an ad was shown.
		super.onBackPressed();
	}

	private void loadRecordings() {
		// listFiles returns null when the folder is missing, which the next line turns into an
		// empty array.
		File[] files = new File(Environment.getExternalStorageDirectory() + Constants.RECORD_FOLDER)
				.listFiles(new SongFileFilter(this));
		recordings = files == null ? new File[0] : files;
		// Names end in the take's time, so name order is the order they were sung in.
		Arrays.sort(recordings);
	}

	/**
	 * One row a recording, "title\nMMM-dd HH:mm" from the 13-digit time before ".wav".
	 */
	private void showRecordings() {
		loadRecordings();
		if (recordings.length == 0) {
			Toast.makeText(this, R.string.khongcobanghi, Toast.LENGTH_SHORT).show();
			return;
		}
		// Uses the device's default locale and time zone.
		SimpleDateFormat sdf = new SimpleDateFormat("MMM-dd HH:mm");
		String[] rows = new String[recordings.length];
		for (int i = 0; i < recordings.length; i++) {
			String name = recordings[i].getName();
			// Depends on each name ending in 13 digits and then ".wav", as SingPlay_Kara5 names
			// its files; the digits span from length−17 to length−4, so a 25-character name uses
			// characters 8 to 20.
			Date date = new Date(Long.parseLong(name.substring(name.length() - 17, name.length() - 4)));
			rows[i] = song.getSongTitle() + "\n" + sdf.format(date);
		}
		// The tapped row's index matches recordings, since both come from the same sorted array.
		new AlertDialog.Builder(this).setItems(rows, new SongSelectListener(this)).create().show();
	}
}

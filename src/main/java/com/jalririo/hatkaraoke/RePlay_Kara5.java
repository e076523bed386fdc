/*
 * Plays back one saved karaoke recording and lets the user switch recordings, delete, save a copy
 * or mark the song as a favorite. onCreate builds a KaraokeSong from the Intent extras for the
 * title, artist and YouTube thumbnail, loads the ads, lists the recording files into files, then
 * calls playFile with the requested name. playFile manages the single MediaPlayer in player: it
 * releases the old one, shows the title with a time read from the file name, and prepares the new
 * file. The delete, recording-list and completion listeners are attached only after playFile
 * succeeds.
 */
package com.jalririo.hatkaraoke;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.facebook.ads.AdSize;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class RePlay_Kara5 extends Activity implements View.OnClickListener {
	

	MediaPlayer player;
	File file;
	
	// list of recording files
	File[] files;
	
	/**
	 * Set from the Intent; playFile takes its own argument, so this field is what llSave copies.
	 */
	String fileName;
	
	// widgets
	private TextView titleText;
	private LinearLayout deleteLayout;
	private LinearLayout saveLayout;
	private SharedPreferences prefs;
	private LinearLayout backLayout;
	private LinearLayout likeLayout;
	private ImageView likeImage;

	ImageView playPauseImage;
	private ImageView songImage;
	
	// other stuff	
	private String songTitle;

	private com.google.android.gms.ads.InterstitialAd interstitialAd;
	private InterstitialAd fbInterstitialAd;
	private LinearLayout adContainer;
	AdView adView;
	com.facebook.ads.AdView fbAdView;

	LinearLayout recordedLayout;
	
	// karaoke song
	KaraokeSong song;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.replay);
		
		songTitle = getIntent().getStringExtra(Constants.EXTRA_SONG_TITLE);
		String youtube = getIntent().getStringExtra(Constants.EXTRA_YOUTUBE_LINK);
		String artistName = getIntent().getStringExtra(Constants.EXTRA_ARTIST);
		fileName = getIntent().getStringExtra(Constants.EXTRA_RECORDING_NAME);
		
		
		backLayout = (LinearLayout) findViewById(R.id.llBack);
		
		likeLayout = (LinearLayout) findViewById(R.id.llLike);
		likeImage = (ImageView) findViewById(R.id.imgLike);
		
		backLayout.setOnClickListener(this);
		likeLayout.setOnClickListener(this);
		
		titleText = (TextView) findViewById(R.id.txtTitle);
		deleteLayout=(LinearLayout) findViewById(R.id.llDel);
		saveLayout = (LinearLayout) findViewById(R.id.llSave);
		
		recordedLayout=(LinearLayout) findViewById(R.id.llRecorded);
		
		playPauseImage=(ImageView) findViewById(R.id.imgPlayPause);
		songImage = (ImageView) findViewById(R.id.imgSong);
		
		song = new KaraokeSong();
		song.setSongTitle(songTitle);
		song.setArtist(artistName);
		song.setYoutubeLink(youtube);
		song.buildPreviewUrl(youtube);
		
		String youtubeImageUrl = song.getPreviewUrl();
		ImageLoader imageLoader = ImageLoader.getInstance();
		// The image loader must be configured before displayImage is called.
		imageLoader.init(ImageLoaderConfiguration.createDefault(RePlay_Kara5.this));
        imageLoader.displayImage(youtubeImageUrl, new ImageViewAware(songImage, false));
		
		/*********************** Facebook Audience Network Ads *************************/
        adContainer = (LinearLayout) findViewById(R.id.adViewContainer);
        adView = (AdView) findViewById(R.id.ad);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        fbAdView = new com.facebook.ads.AdView(RePlay_Kara5.this, getString(R.string.banner_ad_fan), AdSize.BANNER_320_50);
        adContainer.addView(fbAdView);
        fbAdView.loadAd();
        fbAdView.setAdListener(new RePlayAdListener(RePlay_Kara5.this));

		playPauseImage.setOnClickListener(new PlayPauseClickListener(RePlay_Kara5.this));

		interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.intr_ad_id));

        interstitialAd.loadAd(adRequest);

        fbInterstitialAd = new InterstitialAd(this, getString(R.string.intr_ad_fan));
        fbInterstitialAd.loadAd();

		// The like icon starts from the favorite state stored under the YouTube link; the database
		// is closed right after the check.
		LocalSongDb songDb = new LocalSongDb(this);
		if (songDb.isFavorite(song.getYoutubeLink()))
			likeImage.setImageResource(R.drawable.btn_liked);
		else
			likeImage.setImageResource(R.drawable.btn_like);
		songDb.close();

		
		// get recording
		loadFiles();
		
		// The recording-list entry is offered only when there is more than one recording.
		if(files.length > 1) // more than one recording
		{
			recordedLayout.setVisibility(View.VISIBLE);
		}else
		{
			recordedLayout.setVisibility(View.GONE);
			
		}	
		 
			
		// play recording
		
		playFile(fileName);
		// playFile closes the screen when the recording can't be played.
		if (isFinishing())
			return;
		
		//delete event
		deleteLayout.setOnClickListener(new DeleteClickListener(RePlay_Kara5.this));
		// Listener
		recordedLayout.setOnClickListener(new RecordingListClickListener(RePlay_Kara5.this));
		// On completion listener
		player.setOnCompletionListener(new PlaybackCompletionListener(RePlay_Kara5.this));

		saveLayout.setOnClickListener(this);
			
		}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		
		case R.id.llBack:
			finish();
			break;
			
		// Toggles the favorite keyed by the YouTube link and flips the icon to match.
		case R.id.llLike:
			
			LocalSongDb songDb = new LocalSongDb(this);
			if (songDb.isFavorite(song.getYoutubeLink())) {
				songDb.removeFavorite(song.getYoutubeLink());

				likeImage.setImageResource(R.drawable.btn_like);
			} else {
				songDb.addFavorite(song);

                likeImage.setImageResource(R.drawable.btn_liked);
			}
			
			songDb.close();
			
			break;
			
		case R.id.llSave:
			try {
				// Copies the recording into the same folder under SAVED_FILE_PREFIX plus the title
				// with every slash removed, since a slash would turn the name into a subfolder
				// path; any exception shows err_save instead.
				File root = new File(Environment.getExternalStorageDirectory()
						+ Constants.RECORD_FOLDER + fileName);
				File dest = new File(Environment.getExternalStorageDirectory()
						+ Constants.RECORD_FOLDER + Constants.SAVED_FILE_PREFIX 
					+	songTitle.replace("/", "") + ".wav");
				
				AppUtils.copyFile(root, dest);
				
				Toast.makeText(this, R.string.save_success, Toast.LENGTH_LONG).show();
			} catch (Exception e) {
				Toast.makeText(this, R.string.err_save, Toast.LENGTH_LONG).show();
				e.printStackTrace();
			}
			
			break;
		}
	}
	
	final void loadFiles() {
		// Keeps only the entries in the record folder that RecordingFileFilter accepts.
		files = new File( Environment.getExternalStorageDirectory() + Constants.RECORD_FOLDER )
		.listFiles(new RecordingFileFilter(RePlay_Kara5.this));
	}

	final void playFile(String fileName) {
		
		// Shows the play icon because the newly prepared player is not started here.
		playPauseImage.setImageResource(R.drawable.img_play);
		
		
		// stop the player
		if (player != null)
			player.release();
		
		fileName.substring(fileName.length() - 5)
				.startsWith("1");
		prefs = getSharedPreferences("delay", Context.MODE_PRIVATE);
			
		prefs.getInt(fileName, 0);
		
		// Show the song title and recording time
		SimpleDateFormat sdf = new SimpleDateFormat("MMM-dd HH:mm");
				
		// Expects the name to carry a 13-digit millisecond timestamp; this first attempt reads the
		// 13 characters that stop five from the end, meaning one character sits between the digits
		// and a four-character extension such as .wav.
		try {
			String dateTimeLine = fileName.substring(fileName.length() - 18,  fileName.length() - 5 );
			
			Date date = new Date(Long.parseLong(dateTimeLine));
			
			String formattedDate = song.getSongTitle() + "\n" + sdf.format(date);
			
			titleText.setText(formattedDate);
			
			player = new MediaPlayer();
			
			player.setDataSource(Environment.getExternalStorageDirectory()
					+ Constants.RECORD_FOLDER + fileName);
			
			player.prepare();
		} catch (Exception e) {
			// Fallback used when the first window does not parse or the file fails to prepare:
			// here the digits end right before the extension. If this also fails the screen
			// closes, which onCreate detects with isFinishing.
			try {
				String dateTimeLine = fileName.substring(fileName.length() - 17,  fileName.length() - 4 );
				
				Date date = new Date(Long.parseLong(dateTimeLine));
				
				String formattedDate = song.getSongTitle() + "\n" + sdf.format(date);
				
				titleText.setText(formattedDate);
				
				// Releases any player the first attempt created before it failed.
				if (player != null)
					player.release();
				player = new MediaPlayer();
				
				player.setDataSource(Environment.getExternalStorageDirectory()
						+ Constants.RECORD_FOLDER + fileName);
				player.prepare();
			} catch (Exception ex) {
				e.printStackTrace();
				finish();
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// player is still null here if playFile never got as far as creating one.
		if (player != null)
			player.release();

	}

}

/*
 * Shows a paged list of artists and opens the songs of the one tapped. onCreate binds the list to
 * an ArtistAdapter over the shared artists list, loads Google and Facebook banners and
 * interstitials, initializes Unity Ads, then runs the first ArtistLoadTask. Reaching the bottom of
 * the list bumps page and runs another load task, guarded by the loading and allLoaded flags. A
 * tap starts SongByArtist and may show one interstitial.
 */
package com.jalririo.hatkaraoke;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.facebook.ads.AdSize;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.unity3d.ads.UnityAds;

import java.util.ArrayList;

public class Artist extends Activity implements View.OnClickListener,
		AbsListView.OnScrollListener, AdapterView.OnItemClickListener {

	private LinearLayout backLayout;

	private ListView listView;

	/**
	 * Backing list shared with the adapter; onItemClick indexes it by row position, so its order
	 * must match the rows shown.
	 */
	ArrayList<ArtistItem> artists = new ArrayList<ArtistItem>();
	ArtistAdapter adapter;

	/**
	 * onScroll requests another page only while both loading and allLoaded are false.
	 */
	boolean loading = false;
	boolean allLoaded = false;
	/**
	 * One-based page number, raised by one before each further load.
	 */
	int page = 1;
	int pageSize = 20;
	private LinearLayout adContainer;
	AdView adView;
	com.facebook.ads.AdView fbAdView;
	private InterstitialAd fbInterstitialAd;
	private com.google.android.gms.ads.InterstitialAd interstitialAd;

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.artist);

		backLayout = (LinearLayout) findViewById(R.id.llBack);
		listView = (ListView) findViewById(R.id.lstArtist);

		backLayout.setOnClickListener(this);

		/*********************** Facebook Audience Network Ads *************************/
		adContainer = (LinearLayout) findViewById(R.id.adViewContainer);
		adView = (AdView) findViewById(R.id.ad);
		// The same request is reused below for the Google interstitial.
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		fbAdView = new com.facebook.ads.AdView(Artist.this,
				getString(R.string.banner_ad_fan), AdSize.BANNER_320_50);
		adContainer.addView(fbAdView);
		fbAdView.loadAd();
		fbAdView.setAdListener(new ArtistAdListener(Artist.this));

		interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.intr_ad_id));

		interstitialAd.loadAd(adRequest);

		fbInterstitialAd = new InterstitialAd(this,
				getString(R.string.intr_ad_fan));
		fbInterstitialAd.loadAd();

		/******************** Unity Ads **********************/
		UnityAds.initialize(Artist.this, getString(R.string.unity_ad_id),
				new ArtistUnityAdsListener(Artist.this));

		listView.setOnItemClickListener(this);
		listView.setOnScrollListener(this);

		adapter = new ArtistAdapter(this, artists);
		listView.setAdapter(adapter);
		// load artist list
		loadArtists();
	}

	private void loadArtists() {
		new ArtistLoadTask(Artist.this).execute();
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.llBack:
			finish();
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// The row position indexes artists directly; the id and name travel to SongByArtist as the
		// extras artistId and artistName.
		int artistId = artists.get(position).id;
		String artistName = artists.get(position).name;

		Intent intent = new Intent();
		intent.putExtra("artistId", artistId);
		intent.putExtra("artistName", artistName);
		intent.setClass(Artist.this, SongByArtist.class);

		startActivity(intent);

		// At most one interstitial while the flag is unset, tried in order Facebook, Unity video,
		// Google; the flag is set only when one is actually shown, so a later tap retries if none
		// was ready, and Main_Kara5.onDestroy clears it again.
		if (!AppUtils.getFlag(this, Constants.KEY_ARTIST_AD_SHOWN)) {
			if (fbInterstitialAd.isAdLoaded()) {
				fbInterstitialAd.show();
				AppUtils.setFlag(this, Constants.KEY_ARTIST_AD_SHOWN, true);
			} else if (UnityAds.isReady()) {
				UnityAds.show(this, "video");
				AppUtils.setFlag(this, Constants.KEY_ARTIST_AD_SHOWN, true);
			} else if (interstitialAd.isLoaded()) {
				interstitialAd.show();
				AppUtils.setFlag(this, Constants.KEY_ARTIST_AD_SHOWN, true);
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

		// Fires when the last row is visible, e.g. 20 rows with firstVisibleItem 12 and
		// visibleItemCount 8 gives 12 + 8 == 20, moving page from 1 to 2; an empty list (total 0)
		// never triggers it.
		if (!loading && totalItemCount != 0
				&& totalItemCount == firstVisibleItem + visibleItemCount
				&& !allLoaded) {
			// load the next page of artists
			page++;
			loadArtists();
		}
	}
}

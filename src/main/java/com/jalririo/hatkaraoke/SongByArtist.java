/*
 * Pages through one artist's songs with SongByArtistLoadTask, starting at page 1. Each later page
 * is requested from onScroll when the last row comes into view. isLoading and isLastPage are read
 * only here, to gate those requests. The song list is shared with the adapter, which is created
 * once in onCreate.
 */
package com.jalririo.hatkaraoke;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.ads.AdSize;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

/**
 * One artist's songs, opened from Artist with the extras "artistId" and "artistName". Pages of
 * pageSize load as the list is scrolled to its end.
 */
public class SongByArtist extends Activity implements View.OnClickListener, AbsListView.OnScrollListener {

	int artistId;
	/**
	 * Pages count from 1 and are raised before each later request.
	 */
	int page = 1;
	int pageSize = 20;
	ArrayList<KaraokeSong> songs = new ArrayList<KaraokeSong>();
	SongListAdapter adapter;
	boolean isLoading = false;
	boolean isLastPage = false;
	LinearLayout adContainer;
	AdView adFallbackView;

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.song_by_artist);
		artistId = getIntent().getIntExtra("artistId", 0);
		((TextView) findViewById(R.id.txtTitle)).setText(getIntent().getStringExtra("artistName"));
		findViewById(R.id.llBack).setOnClickListener(this);

		adContainer = (LinearLayout) findViewById(R.id.adViewContainer);
		adFallbackView = (AdView) findViewById(R.id.ad);
		// The AdMob banner loads at once, and the Facebook banner is added to the container above
		// it.
		adFallbackView.loadAd(new AdRequest.Builder().build());
		com.facebook.ads.AdView fbAdView = new com.facebook.ads.AdView(this, getString(R.string.banner_ad_fan), AdSize.BANNER_320_50);
		adContainer.addView(fbAdView);
		fbAdView.setAdListener(new SongByArtistAdListener(this));
		fbAdView.loadAd();

		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		ListView listView = (ListView) findViewById(R.id.lstSong);
		adapter = new SongListAdapter(songs, this);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(this);
		// Fetches the first page; every later page comes from onScroll.
		new SongByArtistLoadTask(this).execute();
	}

	@Override
	public void onClick(View v) {
		// The back control is the only view with this listener.
		finish();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// The list must be non-empty, so nothing fires before the first page lands. For example,
		// 20 rows with row 14 first and 6 visible gives 14 + 6 = 20, which triggers the next page.
		if (!isLoading && !isLastPage && totalItemCount != 0
				&& totalItemCount == firstVisibleItem + visibleItemCount) {
			// Raised before execute, so the task sees the new page number.
			page++;
			new SongByArtistLoadTask(this).execute();
		}
	}
}

/*
 * Shows a pageable list of karaoke songs for one tab, with a search field, an alphabet filter and
 * several ad networks around it. onCreateView reads the tab from the "typeClip" argument, wires
 * the views and listeners, starts banner, interstitial, Unity and native ad loading, and for a
 * non-empty tab starts the first PlaylistLoadTask. Helper classes in this package work directly on
 * its package-private fields. loadType, page, endReached and loading form the paging state:
 * loadType chooses among PlaylistLoadTask, SearchResultTask and YouTubeSearchTask, and onScroll
 * asks the same task for the next page. Tapping a song opens SingDetails_Kara5 and may show an
 * interstitial ad.
 */
package com.jalririo.hatkaraoke;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.facebook.ads.AdSize;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAdsManager;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.unity3d.ads.UnityAds;

import java.util.ArrayList;

public final class SongListFragment extends Fragment implements View.OnClickListener, AbsListView.OnScrollListener, AdapterView.OnItemClickListener
{
	AdView adView;
	private LinearLayout adContainer;
	private com.google.android.gms.ads.InterstitialAd interstitialAd;
	private InterstitialAd fbInterstitialAd;
	private NativeAdsManager nativeAdsManager;
	/**
	 * The Audience Network banner, added to adContainer in code; FacebookAdListener shows either
	 * this view or adView.
	 */
	com.facebook.ads.AdView fbAdView;

	ArrayAdapter<String> suggestAdapter;
	SongListAdapter songAdapter;
	private GridView alphaGrid;
	/**
	 * The alphabet entry currently filtering the list. It starts as the last entry, which
	 * onItemClick treats as no filter and answers by loading the default playlist.
	 */
	String selectedAlpha;
	String typeClip = "";
	ArrayList<KaraokeSong> songs = new ArrayList<KaraokeSong>();
	private ListView listView;
	AutoCompleteTextView searchView;
	/**
	 * onScroll reads this flag so it won't start another page load while one is running; this
	 * class only reads it and never writes it.
	 */
	boolean loading;
	int categoryId;
	ImageButton clearButton;
	private LinearLayout alphaLayout;
	private LinearLayout gridAlphaLayout;
	private LinearLayout blockLayout;
	TextView alphaText;
	/**
	 * Once this is true, onScroll stops requesting pages. Every new search or filter resets it to
	 * false and sets page back to 1.
	 */
	boolean endReached;
	/**
	 * Holds "type_api_loadsong", "type_api_search_alpha" or "type_api_search", which picks the
	 * task onScroll runs for the next page.
	 */
	String loadType = "";
	private ImageLoader imageLoader = ImageLoader.getInstance();

	String searchText = "";

	/**
	 * A page number that starts at 1. Each fresh load sets it to 1, and onScroll increments it
	 * before each further load.
	 */
	int page = 1;
	/**
	 * SuggestionTask rebuilds this list from each suggestion response.
	 */
	ArrayList<String> suggestions = new ArrayList<String>();

	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		typeClip = getArguments().getString("typeClip");
		categoryId = getArguments().getInt("categoryId");
		View view = inflater.inflate(R.layout.fragment_listcontent, container, false);
		// ImageLoader.getInstance() returns a singleton, so this initializes the shared loader
		// with default settings.
		this.imageLoader.init(ImageLoaderConfiguration.createDefault(getActivity()));
		this.listView = (ListView) view.findViewById(R.id.lstContent);
		this.searchView = (AutoCompleteTextView) view.findViewById(R.id.edtSearch);
		this.clearButton = (ImageButton) view.findViewById(R.id.btnClearEdt);
		this.alphaLayout = (LinearLayout) view.findViewById(R.id.llAlpha);
		this.gridAlphaLayout = (LinearLayout) view.findViewById(R.id.llGridAlpha);
		this.alphaGrid = (GridView) view.findViewById(R.id.gridAlpha);
		this.alphaText = (TextView) view.findViewById(R.id.txtAlpha);
		this.blockLayout = (LinearLayout) view.findViewById(R.id.llBlock);
		this.adContainer = (LinearLayout) view.findViewById(R.id.adViewContainer);
		this.adView = (AdView) view.findViewById(R.id.ad);

		// One AdRequest serves both the AdMob banner and the AdMob interstitial below.
		AdRequest adRequest = new AdRequest.Builder().build();
		this.adView.loadAd(adRequest);
		this.fbAdView = new com.facebook.ads.AdView(getActivity(), getString(R.string.banner_ad_fan), AdSize.BANNER_320_50);
		this.adContainer.addView(this.fbAdView);
		this.fbAdView.loadAd();
		this.fbAdView.setAdListener(new FacebookAdListener(this));
		// interstitial ads & unity ads
		this.interstitialAd = new com.google.android.gms.ads.InterstitialAd(this.getActivity());
		this.interstitialAd.setAdUnitId(getString(R.string.intr_ad_id));
		this.interstitialAd.loadAd(adRequest);
		this.fbInterstitialAd = new InterstitialAd(getActivity(), getString(R.string.intr_ad_fan));
		fbInterstitialAd.loadAd();
		UnityAds.initialize(getActivity(), getString(R.string.unity_ad_id), new SongListUnityAdsListener(this));
		// native ads
		this.nativeAdsManager = new NativeAdsManager(getActivity(), getString(R.string.native_ad_fan), 5);
		nativeAdsManager.setListener(new NativeAdsListener(this));
		nativeAdsManager.loadAds();
		this.listView.setOnItemClickListener(this);
		this.listView.setItemsCanFocus(false);
		this.clearButton.setOnClickListener(this);
		this.alphaLayout.setOnClickListener(this);
		this.searchView.setOnEditorActionListener(new SearchEditorActionListener(this));
		this.searchView.addTextChangedListener(new SearchTextWatcher(this));

		// on suggest click listener
		this.searchView.setOnItemClickListener(new SuggestionClickListener(this));
		// If typeClip is empty, the view is returned with listeners wired but with no song adapter
		// set and no load started.
		if (typeClip.length() > 0)
		{
			songs.clear();
			// Each tab listed here hides the alphabet grid and the overlay behind it; any other
			// tab value leaves both as the layout defines them.
			if (typeClip.equals(AppUtils.newestTab))
			{
				this.blockLayout.setVisibility(View.GONE);
				this.gridAlphaLayout.setVisibility(View.GONE);
			}
			else if (typeClip.equals(AppUtils.yourRecordTab))
			{
				this.gridAlphaLayout.setVisibility(View.GONE);
				this.blockLayout.setVisibility(View.GONE);
			}
			else if (typeClip.equals(AppUtils.favTab))
			{
				this.gridAlphaLayout.setVisibility(View.GONE);
				this.blockLayout.setVisibility(View.GONE);
			}
			else if (typeClip.equals(AppUtils.recentTab))
			{
				this.gridAlphaLayout.setVisibility(View.GONE);
				this.blockLayout.setVisibility(View.GONE);
			}
			else if (typeClip.equals(AppUtils.categoryTab))
			{
				this.gridAlphaLayout.setVisibility(View.GONE);
				this.blockLayout.setVisibility(View.GONE);
			}
			else if (typeClip.equals(AppUtils.popularTab))
			{
				this.gridAlphaLayout.setVisibility(View.GONE);
				this.blockLayout.setVisibility(View.GONE);
			}
			AlphaAdapter alphaAdapter = new AlphaAdapter(this.getActivity(), Constants.alphabet);
			this.alphaGrid.setAdapter(alphaAdapter);
			// The last alphabet entry is the unfiltered default, which matches the check in
			// onItemClick.
			this.selectedAlpha = Constants.alphabet[Constants.alphabet.length - 1];
			this.alphaText.setText(Constants.alphabet[Constants.alphabet.length - 1]);
			this.alphaGrid.setOnItemClickListener(this);
			this.blockLayout.setOnClickListener(this);
			/// song view
			this.songAdapter = new SongListAdapter(songs, this.getActivity());
			this.listView.setAdapter(this.songAdapter);
			// Registering the scroll listener is what turns on paging through onScroll.
			this.listView.setOnScrollListener(this);
			this.page = 1;
			this.endReached = false;
			// Starts page 1 of the default list; onScroll continues in the same mode.
			this.loadType = "type_api_loadsong";
			new PlaylistLoadTask(this).execute();
		}
		return view;
	}

	/**
	 * Gives a native ad to every tenth song (indices 0, 10, 20 and so on) that has none yet,
	 * taking the next ad from nativeAdsManager. Songs that already carry an ad keep it, so a call
	 * after more pages have loaded fills only the new slots. For example, with 25 songs, indices
	 * 0, 10 and 20 are considered. Any exception thrown here is logged and ignored.
	 */
	final void attachNativeAds()
	{
		try
		{
			if (this.nativeAdsManager != null && songs.size() > 0)
			{
				for (int i = 0; i < songs.size(); i++)
					if (songs.size() > i * 10 && songs.get(i * 10).getNativeAd() == null)
						songs.get(i * 10).setNativeAd(this.nativeAdsManager.nextNativeAd());
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	// view click
	public final void onItemClick(AdapterView parent, View view, int position, long id)
	{
		// The same handler serves the song list and the alphabet grid, which it tells apart by the
		// parent's view id.
		if (parent.getId() == this.listView.getId()) // song list
		{
			Intent intent = new Intent();
			KaraokeSong song = songs.get(position);
			// The recordings tab adds the Sing_ed extra to the intent.
			if (typeClip.equals(AppUtils.yourRecordTab))
			{
				intent.putExtra("Sing_ed", true);
			}
			intent.putExtra(Constants.EXTRA_SONG_ID, song.getSongId());
			intent.putExtra(Constants.EXTRA_ARTIST, song.getArtist());
			intent.putExtra(Constants.EXTRA_SONG_TITLE, song.getSongTitle());
			intent.putExtra(Constants.EXTRA_YOUTUBE_LINK, song.getYoutubeLink());
			intent.setClass(getActivity(), SingDetails_Kara5.class);
			startActivity(intent);
			// After the song screen starts, at most one interstitial is tried per tap, in this
			// order: Audience Network, then a Unity video, then AdMob. The flag is set only when
			// one of them actually shows, so if none is ready, the next tap tries again.
			if (!AppUtils.getFlag(getActivity(), Constants.KEY_SONG_AD_SHOWN))
			{
				if (fbInterstitialAd.isAdLoaded())
				{
					fbInterstitialAd.show();
					AppUtils.setFlag(getActivity(), Constants.KEY_SONG_AD_SHOWN, true);
				}
				else
				{
					if (UnityAds.isReady())
					{
						UnityAds.show(getActivity(), "video");
						AppUtils.setFlag(getActivity(), Constants.KEY_SONG_AD_SHOWN, true);
					}
					else if (this.interstitialAd.isLoaded())
					{
						interstitialAd.show();
						AppUtils.setFlag(getActivity(), Constants.KEY_SONG_AD_SHOWN, true);
					}
				}
			}
		}

		if (parent.getId() == this.alphaGrid.getId()) // alphabet grid (on filter click)
		{
			// Tapping the letter that is already selected reloads nothing, but the grid still
			// closes.
			if (!this.selectedAlpha.equals(Constants.alphabet[position]))
			{
				// Clearing the text fires SearchTextWatcher, which hides the clear button and
				// starts a SuggestionTask for the empty string.
				searchView.setText("");
				this.selectedAlpha = Constants.alphabet[position];
				this.alphaText.setText(this.selectedAlpha);
				// The last entry means no filter and reloads the default list; any other letter
				// starts an alphabet search in type_api_search_alpha mode.
				if (position == Constants.alphabet.length - 1)
				{
					this.endReached = false;
					this.page = 1;
					this.loadType = "type_api_loadsong";
					new PlaylistLoadTask(this).execute();
				}
				else
				{
					this.endReached = false;
					this.page = 1;
					this.loadType = "type_api_search_alpha";
					new SearchResultTask(this).execute();
				}
			}

			this.gridAlphaLayout.setVisibility(View.GONE);
			this.blockLayout.setVisibility(View.GONE);
		}
	}

	public final void onClick(View view)
	{
		// Emptying the field also triggers SearchTextWatcher.
		if (view.getId() == this.clearButton.getId())
			searchView.setText("");

		// Tapping the alpha header toggles the grid and the overlay together, so the two always
		// share one visibility.
		if (view.getId() == this.alphaLayout.getId()) // show hide alphabet grid
			if (this.gridAlphaLayout.getVisibility() == View.GONE)
			{
				this.gridAlphaLayout.setVisibility(View.VISIBLE);
				this.blockLayout.setVisibility(View.VISIBLE);
			}
			else
			{
				this.gridAlphaLayout.setVisibility(View.GONE);
				this.blockLayout.setVisibility(View.GONE);
			}

		// Tapping the overlay that appears with the grid closes both of them.
		if (view.getId() == this.blockLayout.getId())
		{
			this.gridAlphaLayout.setVisibility(View.GONE);
			this.blockLayout.setVisibility(View.GONE);
		}
	}

	public final void onPause()
	{
		super.onPause();
	}

	public final void onResume()
	{
		super.onResume();
	}

	public final void onScrollStateChanged(AbsListView absListView, int scrollState)
	{
	}

	// load the next page when the end of the list is reached
	public final void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount)
	{
		// Fires when the last item comes into view. For example, with 20 items, first visible item
		// 14 and 6 items visible, 14 + 6 = 20, so page 2 is requested. The totalItemCount check
		// keeps an empty list from triggering a load, and the loading flag blocks repeat requests
		// during one fetch.
		if (!this.endReached && totalItemCount != 0 && totalItemCount == firstVisibleItem + visibleItemCount && !this.loading)
		{
			// page is incremented before the task is created, so it already holds the next page
			// number when the task starts.
			this.page++;
			if (this.loadType.equals("type_api_loadsong"))
				new PlaylistLoadTask(this).execute();
			else if (this.loadType.equals("type_api_search_alpha"))
				new SearchResultTask(this).execute();
			else if (this.loadType.equals("type_api_search"))
				new YouTubeSearchTask(this).execute();
		}
	}
}

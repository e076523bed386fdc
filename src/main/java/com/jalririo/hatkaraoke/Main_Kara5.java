/*
 * Runs the main screen: a toolbar with a navigation drawer whose fixed entries and category list
 * either swap a SongListFragment into content_frame or launch other activities. onCreate parses an
 * ad configuration from the starting Intent, wires every drawer entry, starts a CategoryLoadTask,
 * sets up the toolbar and shows the newest tab on a fresh start. currentType and selectedPosition
 * record what is on screen, so tapping the entry already shown only closes the drawer. Back closes
 * the drawer or opens an exit dialog, and onDestroy clears the ad-shown flags used by the other
 * screens.
 */
package com.jalririo.hatkaraoke;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.unity3d.ads.UnityAds;

import java.util.ArrayList;

import org.json.JSONObject;

public class Main_Kara5 extends ActionBarActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	// widgets
	private DrawerLayout drawerLayout;
    private Toolbar toolbar;
	private LinearLayout leftDrawerLayout;
	private LinearLayout newestButton;
	private LinearLayout yourRecordButton;
	private LinearLayout yourSongButton;
	private LinearLayout favoriteButton;
	private LinearLayout recentButton;
	private LinearLayout popularButton;
	private LinearLayout artistButton;
	ListView categoryList;
	CategoryAdapter categoryAdapter;
	ArrayList<CategoryItem> categories;

	private Context context;

	/**
	 * Row of categoryList currently shown, or -1 when a fixed entry or nothing is selected;
	 * compared in onItemClick.
	 */
	private int selectedPosition = -1;

	// current fragment show
	private String currentType = "";
    /**
     * Ad configuration consulted when leaving; replaced in onCreate when the Intent carries one.
     */
    private AdItem userConfig = new AdItem();

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
        context = this;


        String appDetail = getIntent().getStringExtra(Constants.EXTRA_CONFIG);
        // A missing or malformed EXTRA_CONFIG makes the JSON parse throw, and the catch falls back
        // to a default AdItem, so userConfig is non-null after this block.
        try {
            userConfig =  new AdItem(new JSONObject(appDetail));
        } catch (Exception e) {
            e.printStackTrace();
            userConfig = new AdItem();
        }

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

		leftDrawerLayout = (LinearLayout) findViewById(R.id.llLeft);

		newestButton = (LinearLayout) findViewById(R.id.llNewest);
		yourRecordButton = (LinearLayout) findViewById(R.id.llYourRecord);
		yourSongButton = (LinearLayout) findViewById(R.id.llYourSong);
		recentButton = (LinearLayout) findViewById(R.id.llRecent);
		favoriteButton = (LinearLayout) findViewById(R.id.llFavorite);
		popularButton = (LinearLayout) findViewById(R.id.llPopular);
		artistButton = (LinearLayout) findViewById(R.id.llArtist);

		categoryList = (ListView) findViewById(R.id.lstCategory);

		newestButton.setOnClickListener(this);
		yourRecordButton.setOnClickListener(this);
		yourSongButton.setOnClickListener(this);
		recentButton.setOnClickListener(this);
		favoriteButton.setOnClickListener(this);
		popularButton.setOnClickListener(this);
		artistButton.setOnClickListener(this);
		categoryList.setOnItemClickListener(this);

		// Created before the load task starts; onItemClick reads clicked rows from it by position.
		categories = new ArrayList<CategoryItem>();
		new CategoryLoadTask(Main_Kara5.this).execute();

        setupToolbar();

		// On recreation the FragmentManager restores the fragment already shown, so the default
		// tab is added only on a fresh start.
		if (savedInstanceState == null) {
			showCategory(AppUtils.newestTab, 0);
		}

        UnityAds.initialize(Main_Kara5.this, getString(R.string.unity_ad_id),
                new UnityListener(Main_Kara5.this));
    }

    private void setupToolbar() {

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // The toggle ties the drawer to the toolbar's home button; syncState afterwards sets the
        // icon to match the drawer's current state.
        ActionBarDrawerToggle mDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);

        drawerLayout.setDrawerListener(mDrawerToggle);

        mDrawerToggle.syncState();

        // set font text for toolbar
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        String title = getString(R.string.app_name);
        // The title is set before the scan so the toolbar holds a TextView with this text to find.
        toolbar.setTitle(title);
        for (int index = 0; index < toolbar.getChildCount(); index++) {
            View child = toolbar.getChildAt(index);

            // the title view is the TextView showing the toolbar title
            if (child instanceof TextView) {
                TextView titleView = (TextView) child;
                Typeface tf = Typeface
                        .createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf");

                // Only the child whose text equals the title gets the Roboto font and 20sp size;
                // the loop stops at the first match.
                if (titleView.getText().equals(toolbar.getTitle())) {
                    titleView.setTypeface(tf);
                    titleView.setTextSize(20);
                    break;
                }
            }
        }
    }


    @Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_main, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		int id = item.getItemId();

		// Shares a Play Store link built from this app's package name through the system chooser;
		// other items fall through to the default handling.
		if (id == R.id.share) {
			Intent shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.setType("text/plain");
			shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
			startActivity(Intent.createChooser(shareIntent, getString(R.string.app_name)));
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * Closes the drawer, records the type in currentType, then replaces the content with a new
	 * SongListFragment that receives the type as typeClip along with categoryId.
	 */
	private void showCategory(String type, int categoryId) {

		drawerLayout.closeDrawer(leftDrawerLayout);
		currentType = type;
        Fragment fragment = new SongListFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("categoryId", categoryId);
		bundle.putString("typeClip", type);
		fragment.setArguments(bundle);

		FragmentManager fragmentManager = getSupportFragmentManager();
		fragmentManager.beginTransaction().replace(R.id.content_frame, fragment).commit();
	}

	@Override
	public void onClick(View v) {

        switch (v.getId()) {
			// Artist opens its own activity and leaves currentType unchanged, so returning still
			// shows the previous list.
			case R.id.llArtist:

				selectedPosition = -1;

				drawerLayout.closeDrawer(leftDrawerLayout);

				startActivity(new Intent(Main_Kara5.this, Artist.class));
				break;

			// Each tab entry follows this pattern: if its type is already shown, only close the
			// drawer; otherwise retitle the toolbar and swap in the fragment. Resetting
			// selectedPosition lets a later tap on any category row reload it.
			case R.id.llFavorite:
				selectedPosition = -1;

				if (currentType.equals(AppUtils.favTab)) {
					drawerLayout.closeDrawer(leftDrawerLayout);
				} else {
                    toolbar.setTitle(getString(R.string.favorite));
					showCategory(AppUtils.favTab, 0);
				}

				break;
			case R.id.llNewest:

				selectedPosition = -1;

				if (currentType.equals(AppUtils.newestTab)) {
					drawerLayout.closeDrawer(leftDrawerLayout);
				} else {
					toolbar.setTitle(getString(R.string.newsongs));
					showCategory(AppUtils.newestTab, 0);
				}

				break;

			case R.id.llPopular:

				selectedPosition = -1;

				if (currentType.equals(AppUtils.popularTab)) {
					drawerLayout.closeDrawer(leftDrawerLayout);
				} else {
                    toolbar.setTitle(getString(R.string.popular));
					// Popular is the only fixed tab that passes a non-zero categoryId, 999.
					showCategory(AppUtils.popularTab, 999);
				}

				break;

			case R.id.llRecent:
				selectedPosition = -1;

				if (currentType.equals(AppUtils.recentTab)) {
					drawerLayout.closeDrawer(leftDrawerLayout);
				} else {
					toolbar.setTitle(getString(R.string.recent));
					showCategory(AppUtils.recentTab, 0);
				}

				break;

			case R.id.llYourRecord:
				selectedPosition = -1;

				if (currentType.equals(AppUtils.yourRecordTab)) {
					drawerLayout.closeDrawer(leftDrawerLayout);
				} else {
					toolbar.setTitle(getString(R.string.your_record));
					showCategory(AppUtils.yourRecordTab, 0);
				}

				break;

			// Your Song retitles the toolbar but launches YourSongList_Kara5 without touching
			// currentType or the fragment.
			case R.id.llYourSong:
				selectedPosition = -1;
				drawerLayout.closeDrawer(leftDrawerLayout);
				toolbar.setTitle(getString(R.string.your_song));
				Intent intent = new Intent();
				intent.setClass(context, YourSongList_Kara5.class);
				startActivity(intent);
				break;

		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean result = true;

		// Back is always consumed here because result stays true, so this method never closes the
		// activity; leaving goes through the dialog shown below.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (drawerLayout.isDrawerOpen(leftDrawerLayout))
				drawerLayout.closeDrawer(leftDrawerLayout);
            else {
                // The Unity video plays at most once until onDestroy clears the flag, and only if
                // it is ready; the exit dialog below opens either way.
                if (!AppUtils.getFlag(this, Constants.KEY_EXIT_AD_SHOWN)) {
                    if (UnityAds.isReady()) {
                        UnityAds.show(this, "video");
                        AppUtils.setFlag(this, Constants.KEY_EXIT_AD_SHOWN, true);
                    }

                }
                // A statusId of 1 in the configuration selects the dialog that carries the
                // configured ad.
                if (userConfig != null && userConfig.getStatusId() == 1) {
                    AppUtils.showExitAdDialog(this, userConfig);
                } else {
                    AppUtils.showExitDialog(this);
                }
            }

		} else
			result = super.onKeyDown(keyCode, event);

		return result;
	}

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Only category-list clicks are handled, and the position doubles as the index into
        // categories.
        if (parent.getId() == categoryList.getId()) {

            // Tapping the category already shown just closes the drawer.
            if (position != selectedPosition) {
                // update playlist by category vao lay indx cua arraylist nen
                // khong can it 1
                toolbar.setTitle(categories.get(position).getName());

                showCategory(AppUtils.categoryTab, categories.get(position)
                        .getId());

                selectedPosition = position;

            } else {
                drawerLayout.closeDrawer(leftDrawerLayout);
            }

        }
    }

	@Override
	protected void onPause() {
		super.onPause();
		 Log.e("onPause", "onPause");
	}

	@Override
	protected void onResume() {
		Log.e("onResume", "onResume");
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears all four once-per-session ad flags so each ad can show again the next time this
		// screen is created.
		AppUtils.setFlag(context, Constants.KEY_SONG_AD_SHOWN, false);
        AppUtils.setFlag(context, Constants.KEY_PLAY_AD_SHOWN, false);
        AppUtils.setFlag(context, Constants.KEY_ARTIST_AD_SHOWN, false);
        AppUtils.setFlag(context, Constants.KEY_EXIT_AD_SHOWN, false);
    }


}

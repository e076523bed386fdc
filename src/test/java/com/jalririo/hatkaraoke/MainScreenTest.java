/*
 * Drives Main_Kara5 against the test server: the drawer's tabs and categories, the share menu, the
 * two back-key dialogs chosen by the config passed in, and the clearing of one-time ad flags on
 * destroy. startMain, list and shown are shared with the other test classes, which reach the
 * current song list through the fragment in the content frame.
 */
package com.jalririo.hatkaraoke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class MainScreenTest extends AppTestBase {

    /**
     * Starts the main screen with the given config extra, which may be null. It returns only once
     * the category drawer has an adapter and the first list has songs.
     */
    static Main_Kara5 startMain(String config) throws Exception {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), Main_Kara5.class);
        intent.putExtra(Constants.EXTRA_CONFIG, config);
        Main_Kara5 main = Robolectric.buildActivity(Main_Kara5.class, intent).setup().visible().get();
        waitFor(() -> main.categoryList.getAdapter() != null && list(main).songs.size() > 0);
        return main;
    }

    /**
     * Returns the fragment in the content frame at this moment. Right after a tab change this can
     * still be the old list, which is why shown also checks the tab argument.
     */
    static SongListFragment list(Main_Kara5 main) {
        return (SongListFragment) main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /** Waits until the list shown is the tab's, loaded. */
    static SongListFragment shown(Main_Kara5 main, String tab) throws Exception {
        waitFor(() -> tab.equals(list(main).getArguments().getString("typeClip"))
                && list(main).songAdapter != null && !list(main).loading);
        return list(main);
    }

    private static String title(Main_Kara5 main) {
        return ((Toolbar) main.findViewById(R.id.toolbar)).getTitle().toString();
    }

    @Test
    public void drawerTabsAndCategoriesShowTheirLists() throws Exception {
        Main_Kara5 main = startMain(null);
        // The test catalogue has three categories, and the default list shows a first page of 20
        // songs.
        assertEquals(3, main.categoryList.getAdapter().getCount());
        assertEquals(20, list(main).songAdapter.getCount());

        main.findViewById(R.id.llPopular).performClick();
        assertEquals(20, shown(main, AppUtils.popularTab).songAdapter.getCount());
        // The popular tab is category id 999, the same id SingingTest queries for play counts.
        assertEquals(999, list(main).getArguments().getInt("categoryId"));
        assertEquals("Popular", title(main));

        ListView categories = main.categoryList;
        // Position 2 is the third category, which holds 6 songs and sets the toolbar title.
        categories.performItemClick(categories.getAdapter().getView(2, null, categories), 2, 2);
        assertEquals(6, shown(main, AppUtils.categoryTab).songAdapter.getCount());
        assertEquals("Rock Classics", title(main));
    }

    @Test
    public void shareSendsTheStoreLink() throws Exception {
        Main_Kara5 main = startMain(null);
        main.onOptionsItemSelected(((Toolbar) main.findViewById(R.id.toolbar)).getMenu().findItem(R.id.share));
        Intent chooser = shadowOf(main).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=com.jalririo.hatkaraoke"));
    }

    @Test
    public void backShowsTheExitDialog() throws Exception {
        // With StatusId 0 the plain exit dialog shows: its positive button opens this app's store
        // page and its negative button finishes the activity.
        Main_Kara5 main = startMain("{\"StatusId\": 0}");
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=com.jalririo.hatkaraoke",
                shadowOf(main).getNextStartedActivity().getDataString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
    }

    @Test
    public void backWithStatusOneShowsTheExitAdDialog() throws Exception {
        // With StatusId 1 the exit ad dialog shows instead. Its banner is fetched from the test
        // server's address, so the test waits for the drawable before pressing install and exit.
        Main_Kara5 main = startMain("{\"StatusId\": 1, \"Name\": \"Tuner\", \"PackageName\": \"com.example.tuner\", "
                + "\"ImageUrl\": \"" + server.baseUrl() + "ads/1/banner.jpg\"}");
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog dialog = ShadowDialog.getLatestDialog();
        waitFor(() -> ((ImageView) dialog.findViewById(R.id.imgBanner)).getDrawable() != null);
        assertNotNull(dialog.findViewById(R.id.btnInstall));
        dialog.findViewById(R.id.btnInstall).performClick();
        assertEquals("market://details?id=com.example.tuner", shadowOf(main).getNextStartedActivity().getDataString());
        dialog.findViewById(R.id.btnExit).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void leavingClearsTheOneTimeAdFlags() {
        ActivityController<Main_Kara5> controller = Robolectric.buildActivity(Main_Kara5.class).setup();
        AppUtils.setFlag(controller.get(), Constants.KEY_SONG_AD_SHOWN, true);
        AppUtils.setFlag(controller.get(), Constants.KEY_EXIT_AD_SHOWN, true);
        // Destroying the activity resets both flags to false, as read back through the same
        // preferences helper.
        controller.destroy();
        assertFalse(AppUtils.getFlag(controller.get(), Constants.KEY_SONG_AD_SHOWN));
        assertFalse(AppUtils.getFlag(controller.get(), Constants.KEY_EXIT_AD_SHOWN));
    }
}

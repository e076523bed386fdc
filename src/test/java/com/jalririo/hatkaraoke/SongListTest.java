/*
 * Exercises SongListFragment on the main screen against the test server. It covers paging at the
 * end of the list, row pictures, the offline catalogue when no server answers, two lists at once,
 * leaving during a load, the database tabs, search with suggestions and YouTube results, and the
 * letter grid. Each test starts its own main screen through MainScreenTest.startMain.
 */
package com.jalririo.hatkaraoke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.inputmethod.EditorInfo;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;

public class SongListTest extends AppTestBase {

    private static ListView listView(SongListFragment fragment) {
        return (ListView) fragment.getView().findViewById(R.id.lstContent);
    }

    /** Lays the list out at its last row, as a fling to the end does; its next page starts loading. */
    private static void scrollToTheEnd(SongListFragment fragment) {
        ListView list = listView(fragment);
        list.setSelection(19);
        // A measure and layout pass at the current size applies the selection, and after it the
        // fragment's loading flag must already be set.
        list.measure(MeasureSpec.makeMeasureSpec(list.getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(list.getHeight(), MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        assertTrue(fragment.loading);
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        SongListFragment newest = MainScreenTest.list(MainScreenTest.startMain(null));
        assertEquals("Newest first", "Don't Stop Believin'", newest.songs.get(0).getSongTitle());
        assertEquals(1, newest.page);

        scrollToTheEnd(newest);
        CountDownLatch pageFetched = new CountDownLatch(1);
        // The serial executor runs tasks in order, so once this queued task has counted down, the
        // page fetch queued before it has finished.
        AsyncTask.SERIAL_EXECUTOR.execute(pageFetched::countDown);
        pageFetched.await();
        // The fetched page isn't applied until the main looper runs. Only then does the count move
        // from 20 to 24.
        assertEquals("the shown list changes on the UI thread only", 20, newest.songAdapter.getCount());
        waitFor(() -> newest.page == 2 && !newest.loading);
        assertEquals(24, newest.songAdapter.getCount());
        // Page 2 adds 4 songs and sets endReached.
        assertTrue(newest.endReached);
    }

    @Test
    public void rowsShowTheSongPicturesFromTheImageAddress() throws Exception {
        SongListFragment newest = MainScreenTest.list(MainScreenTest.startMain(null));
        // Thumbnail addresses are built on the server's base URL as vi/link/default.jpg, so the
        // test server serves the picture.
        assertEquals(server.baseUrl() + "vi/ky00024song/default.jpg", newest.songs.get(0).getThumbnailUrl());
        ImageView icon = (ImageView) listView(newest).getChildAt(0).findViewById(R.id.imgIcon);
        // The first row's icon fills in once the image download completes.
        waitFor(() -> icon.getDrawable() != null);
    }

    @Test
    public void withNoServerTheOfflineCatalogueShows() throws Exception {
        String address = System.getProperty("hatkaraoke.api.url");
        // Points the API at port 9 on the local host, where requests fail. The old address is put
        // back in finally.
        System.setProperty("hatkaraoke.api.url", "http://127.0.0.1:9/");
        try {
            SongListFragment newest = MainScreenTest.list(MainScreenTest.startMain(null));
            // The offline catalogue holds 4 songs, starts with Let It Be, and counts as complete.
            assertEquals(4, newest.songAdapter.getCount());
            assertEquals("Let It Be", newest.songs.get(0).getSongTitle());
            assertTrue(newest.endReached);
        } finally {
            System.setProperty("hatkaraoke.api.url", address);
        }
    }

    @Test
    public void twoListsAtOnceKeepTheirOwnSongs() throws Exception {
        Main_Kara5 main = MainScreenTest.startMain(null);
        SongListFragment newest = MainScreenTest.list(main);
        Bundle arguments = new Bundle();
        arguments.putString("typeClip", AppUtils.favTab);
        SongListFragment favorite = new SongListFragment();
        favorite.setArguments(arguments);
        // A second fragment with the favorite tab is added synchronously to the same frame. It
        // loads its own empty list while the first list keeps its 20 rows.
        main.getSupportFragmentManager().beginTransaction().add(R.id.content_frame, favorite).commitNow();
        waitFor(() -> !favorite.loading);
        assertEquals(0, favorite.songAdapter.getCount());
        assertEquals(20, newest.songAdapter.getCount());
    }

    @Test
    public void leavingAListWhileItsNextPageLoads() throws Exception {
        Main_Kara5 main = MainScreenTest.startMain(null);
        SongListFragment newest = MainScreenTest.list(main);
        scrollToTheEnd(newest);
        // The tab is switched while page 2 loads, and the old list's loading flag must still clear
        // once its fetch returns.
        main.findViewById(R.id.llFavorite).performClick();
        main.getSupportFragmentManager().executePendingTransactions();
        MainScreenTest.shown(main, AppUtils.favTab);
        waitFor(() -> !newest.loading);
    }

    @Test
    public void favoriteRecentAndYourRecordShowTheDatabase() throws Exception {
        Main_Kara5 main = MainScreenTest.startMain(null);
        ArrayList<KaraokeSong> songs = MainScreenTest.list(main).songs;
        LocalSongDb db = new LocalSongDb(main);
        // The database is filled directly before the tabs open, and the recent tab shows the last
        // song added first.
        db.addFavorite(songs.get(0));
        db.addRecent(songs.get(1));
        db.addRecent(songs.get(2));
        String recentLast = songs.get(2).getSongTitle();
        db.close();

        main.findViewById(R.id.llFavorite).performClick();
        assertEquals(1, MainScreenTest.shown(main, AppUtils.favTab).songAdapter.getCount());
        main.findViewById(R.id.llRecent).performClick();
        assertEquals(2, MainScreenTest.shown(main, AppUtils.recentTab).songAdapter.getCount());
        assertEquals("newest first", recentLast, MainScreenTest.list(main).songs.get(0).getSongTitle());
        main.findViewById(R.id.llYourRecord).performClick();
        // Your Record shows none of these songs.
        assertEquals(0, MainScreenTest.shown(main, AppUtils.yourRecordTab).songAdapter.getCount());
    }

    @Test
    public void searchShowsServerSongsThenYouTubeKaraoke() throws Exception {
        SongListFragment fragment = MainScreenTest.list(MainScreenTest.startMain(null));
        // Typing fetches suggestions, and the first one for hello is Hello.
        fragment.searchView.setText("hello");
        waitFor(() -> fragment.suggestAdapter != null);
        assertEquals("Hello", fragment.suggestAdapter.getItem(0));
        // An address the test server doesn't serve makes getSuggestion return an empty string.
        assertEquals("a refusal reads as no answer", "", ApiClient.getSuggestion(server.baseUrl() + "missing/", "hello"));
        assertEquals(View.VISIBLE, fragment.clearButton.getVisibility());

        // Submitting gives 3 rows: the server's Hello, then YouTube results, with the From YouTube
        // header only on the first of these.
        fragment.searchView.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> !fragment.loading);
        assertEquals(3, fragment.songs.size());
        assertEquals("Hello", fragment.songs.get(0).getSongTitle());
        KaraokeSong video = fragment.songs.get(1);
        assertEquals("yt0001vid", video.getYoutubeLink());
        View row = fragment.songAdapter.getView(1, null, listView(fragment));
        assertEquals("From YouTube", ((TextView) row.findViewById(R.id.txtHead)).getText().toString());
        assertEquals(View.GONE, fragment.songAdapter.getView(2, null, listView(fragment))
                .findViewById(R.id.llHead).getVisibility());

        // Clearing the text and searching again brings back the first 20 songs.
        fragment.clearButton.performClick();
        assertEquals("", fragment.searchView.getText().toString());
        fragment.searchView.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> !fragment.loading);
        assertEquals(20, fragment.songs.size());
    }

    @Test
    public void theLetterGridFiltersByFirstLetter() throws Exception {
        SongListFragment fragment = MainScreenTest.list(MainScreenTest.startMain(null));
        GridView grid = (GridView) fragment.getView().findViewById(R.id.gridAlpha);
        fragment.getView().findViewById(R.id.llAlpha).performClick();
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.llGridAlpha).getVisibility());

        // Position 7 in the grid gives H. The last position clears the filter and brings back 20
        // songs.
        int h = 7;
        grid.performItemClick(null, h, h);
        waitFor(() -> !fragment.loading);
        assertEquals("H", fragment.alphaText.getText().toString());
        assertEquals(2, fragment.songs.size());
        for (KaraokeSong song : fragment.songs) {
            assertTrue(song.getSongTitle().startsWith("H"));
        }
        // Choosing a letter hides the grid again.
        assertFalse(fragment.getView().findViewById(R.id.llGridAlpha).isShown());

        int all = Constants.alphabet.length - 1;
        grid.performItemClick(null, all, all);
        waitFor(() -> !fragment.loading);
        assertEquals(20, fragment.songs.size());
    }
}

package com.jalririo.hatkaraoke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

public class SongListTest extends AppTestBase {

    private static ListView listView(SongListFragment fragment) {
        return (ListView) fragment.getView().findViewById(R.id.lstContent);
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        SongListFragment newest = MainScreenTest.list(MainScreenTest.startMain(null));
        assertEquals("Newest first", "Don't Stop Believin'", SongListFragment.songs.get(0).getSongTitle());
        assertEquals(1, newest.page);

        listView(newest).setSelection(19);
        waitFor(() -> newest.page == 2 && !newest.loading);
        assertEquals(24, newest.songAdapter.getCount());
        assertTrue(newest.endReached);
    }

    @Test
    public void rowsShowTheSongPicturesFromTheImageAddress() throws Exception {
        SongListFragment newest = MainScreenTest.list(MainScreenTest.startMain(null));
        assertEquals(server.baseUrl() + "vi/ky00024song/default.jpg", SongListFragment.songs.get(0).getThumbnailUrl());
        ImageView icon = (ImageView) listView(newest).getChildAt(0).findViewById(R.id.imgIcon);
        waitFor(() -> icon.getDrawable() != null);
    }

    @Test
    public void withNoServerTheOfflineCatalogueShows() throws Exception {
        String address = System.getProperty("hatkaraoke.api.url");
        System.setProperty("hatkaraoke.api.url", "http://127.0.0.1:9/");
        try {
            SongListFragment newest = MainScreenTest.list(MainScreenTest.startMain(null));
            assertEquals(4, newest.songAdapter.getCount());
            assertEquals("Let It Be", SongListFragment.songs.get(0).getSongTitle());
            assertTrue(newest.endReached);
        } finally {
            System.setProperty("hatkaraoke.api.url", address);
        }
    }

    @Test
    public void favoriteRecentAndYourRecordShowTheDatabase() throws Exception {
        Main_Kara5 main = MainScreenTest.startMain(null);
        LocalSongDb db = new LocalSongDb(main);
        db.addFavorite(SongListFragment.songs.get(0));
        db.addRecent(SongListFragment.songs.get(1));
        db.addRecent(SongListFragment.songs.get(2));
        String recentLast = SongListFragment.songs.get(2).getSongTitle();
        db.close();

        main.findViewById(R.id.llFavorite).performClick();
        assertEquals(1, MainScreenTest.shown(main, AppUtils.favTab).songAdapter.getCount());
        main.findViewById(R.id.llRecent).performClick();
        assertEquals(2, MainScreenTest.shown(main, AppUtils.recentTab).songAdapter.getCount());
        assertEquals("newest first", recentLast, SongListFragment.songs.get(0).getSongTitle());
        main.findViewById(R.id.llYourRecord).performClick();
        assertEquals(0, MainScreenTest.shown(main, AppUtils.yourRecordTab).songAdapter.getCount());
    }

    @Test
    public void searchShowsServerSongsThenYouTubeKaraoke() throws Exception {
        SongListFragment fragment = MainScreenTest.list(MainScreenTest.startMain(null));
        fragment.searchView.setText("hello");
        waitFor(() -> fragment.suggestAdapter != null);
        assertEquals("Hello", fragment.suggestAdapter.getItem(0));
        assertEquals(View.VISIBLE, fragment.clearButton.getVisibility());

        fragment.searchView.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> !fragment.loading);
        assertEquals(3, SongListFragment.songs.size());
        assertEquals("Hello", SongListFragment.songs.get(0).getSongTitle());
        KaraokeSong video = SongListFragment.songs.get(1);
        assertEquals("yt0001vid", video.getYoutubeLink());
        View row = fragment.songAdapter.getView(1, null, listView(fragment));
        assertEquals("From YouTube", ((TextView) row.findViewById(R.id.txtHead)).getText().toString());
        assertEquals(View.GONE, fragment.songAdapter.getView(2, null, listView(fragment))
                .findViewById(R.id.llHead).getVisibility());

        fragment.clearButton.performClick();
        assertEquals("", fragment.searchView.getText().toString());
        fragment.searchView.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> !fragment.loading);
        assertEquals(20, SongListFragment.songs.size());
    }

    @Test
    public void theLetterGridFiltersByFirstLetter() throws Exception {
        SongListFragment fragment = MainScreenTest.list(MainScreenTest.startMain(null));
        GridView grid = (GridView) fragment.getView().findViewById(R.id.gridAlpha);
        fragment.getView().findViewById(R.id.llAlpha).performClick();
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.llGridAlpha).getVisibility());

        int h = 7;
        grid.performItemClick(null, h, h);
        waitFor(() -> !fragment.loading);
        assertEquals("H", fragment.alphaText.getText().toString());
        assertEquals(2, SongListFragment.songs.size());
        for (KaraokeSong song : SongListFragment.songs) {
            assertTrue(song.getSongTitle().startsWith("H"));
        }
        assertFalse(fragment.getView().findViewById(R.id.llGridAlpha).isShown());

        int all = Constants.alphabet.length - 1;
        grid.performItemClick(null, all, all);
        waitFor(() -> !fragment.loading);
        assertEquals(20, SongListFragment.songs.size());
    }
}

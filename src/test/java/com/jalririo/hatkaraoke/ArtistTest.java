/*
 * Checks the artist screen against the test server. The screen opens from the main drawer, pages
 * its list once the last row is selected, and passes a chosen artist's songs on to the singing
 * screen.
 */
package com.jalririo.hatkaraoke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ArtistTest extends AppTestBase {

    @Test
    public void artistsPageAndOpenTheirSongs() throws Exception {
        Main_Kara5 main = MainScreenTest.startMain(null);
        main.findViewById(R.id.llArtist).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        Artist artist = Robolectric.buildActivity(Artist.class, open).setup().visible().get();
        // The first page holds 20 artists, and loading must also be false so the next step doesn't
        // start during a fetch.
        waitFor(() -> artist.artists.size() == 20 && !artist.loading);

        ListView artists = (ListView) artist.findViewById(R.id.lstArtist);
        // Selecting row 19, the last row of the first page, loads page 2, which adds one artist to
        // make 21 and marks the list complete.
        artists.setSelection(19);
        waitFor(() -> artist.page == 2 && !artist.loading);
        assertEquals(21, artist.artists.size());
        assertTrue(artist.allLoaded);

        artists.performItemClick(null, 0, 0);
        Intent songsIntent = shadowOf(artist).getNextStartedActivity();
        assertEquals("Adele", songsIntent.getStringExtra("artistName"));
        SongByArtist songs = Robolectric.buildActivity(SongByArtist.class, songsIntent).setup().visible().get();
        waitFor(() -> !songs.isLoading && songs.songs.size() > 0);
        assertEquals(3, songs.adapter.getCount());
        assertTrue(songs.isLastPage);

        ListView list = (ListView) songs.findViewById(R.id.lstSong);
        // Rows exist only after layout, so the looper runs for 100 ms before the first row's
        // button is used.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        list.getChildAt(0).findViewById(R.id.txtJustSing).performClick();
        Intent sing = shadowOf(songs).getNextStartedActivity();
        assertEquals(SingPlay_Kara5.class.getName(), sing.getComponent().getClassName());
        assertEquals(songs.songs.get(0).getYoutubeLink(), sing.getStringExtra(Constants.EXTRA_YOUTUBE_LINK));
        assertTrue(sing.getBooleanExtra(Constants.EXTRA_JUST_SING, false));
    }
}

/*
 * Exercises the saved-songs flow. The list screen shows only files carrying the saved-copy prefix.
 * Tapping a row opens YourSong_Kara5, which starts playing with its media controller showing. The
 * delete button asks for confirmation and removes the file and finishes only on the positive
 * answer. A second song screen opened on the already deleted file shows a toast and stays open,
 * and resuming the list leaves it empty. Playback runs on Robolectric's shadow media player.
 */
package com.jalririo.hatkaraoke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

public class YourSongsTest extends AppTestBase {

    @Before
    public void copiesPlayForTwoSeconds() {
        // The app directories are created before each test, ahead of the files the test writes
        // into them.
        AppUtils.createAppDirectories();
        // Every media source reports a 2000 ms duration and no preparation delay, so playback
        // starts without real audio.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
    }

    /**
     * Clicks a DialogInterface.BUTTON_* button on the newest alert dialog. It then drains the main
     * looper so the click's effects have run before the caller asserts.
     */
    private static void answer(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void savedCopiesListPlayAndDelete() throws Exception {
        File copy = ReplayTest.file(Constants.SAVED_FILE_PREFIX + "Yellow.wav");
        // This WAV lacks the saved prefix and must be left out of the list, which is why one row
        // is expected.
        ReplayTest.file("ky00008song_1700000000000.wav");
        ActivityController<YourSongList_Kara5> list = Robolectric.buildActivity(YourSongList_Kara5.class).setup().visible();
        ListView rows = (ListView) list.get().findViewById(R.id.lstSong);
        assertEquals(1, rows.getCount());
        TextView title = (TextView) SingingTest.row(rows, 0).findViewById(R.id.songTitle);
        // The row shows the file name without the prefix and the .wav extension: the prefix plus
        // "Yellow.wav" gives "Yellow".
        assertEquals("Yellow", title.getText().toString());

        rows.performItemClick(rows.getChildAt(0), 0, 0);
        // The row click starts the song screen; its intent is reused below to open the same file a
        // second time.
        Intent open = shadowOf(list.get()).getNextStartedActivity();
        YourSong_Kara5 song = Robolectric.buildActivity(YourSong_Kara5.class, open).setup().visible().get();
        // Drains posted work so that playback has started before it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(song.mediaPlayer.isPlaying());
        assertTrue(song.mediaController.isShowing());

        // Cancel must keep both the file and the screen; OK must delete the file and finish the
        // screen.
        song.findViewById(R.id.llDel).performClick();
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(copy.exists());
        assertFalse(song.isFinishing());
        song.findViewById(R.id.llDel).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(copy.exists());
        assertTrue(song.isFinishing());

        // A copy already gone can't be deleted: the screen says so and stays.
        YourSong_Kara5 gone = Robolectric.buildActivity(YourSong_Kara5.class, open).setup().get();
        gone.findViewById(R.id.llDel).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Could not delete the file", ShadowToast.getTextOfLatestToast());
        assertFalse(gone.isFinishing());

        // After the resume the list has no rows, since its only saved copy was deleted above.
        list.pause().resume();
        assertEquals(0, rows.getCount());
    }
}

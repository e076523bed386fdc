/*
 * Checks RePlay_Kara5 on recordings written straight into the record folder, each 64 zero bytes,
 * which the media shadow reports as two seconds long. One test covers play and pause, like, save,
 * choosing another take and deleting both takes. The other covers a file whose name has no time
 * after the link. records and file are reused by SingingTest.
 */
package com.jalririo.hatkaraoke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Under NATIVE graphics, so that text has its real width. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReplayTest extends AppTestBase {
    static File records() {
        return new File(Environment.getExternalStorageDirectory() + Constants.RECORD_FOLDER);
    }

    @Before
    public void recordingsPlayForTwoSeconds() {
        AppUtils.createAppDirectories();
        // Every data source reports 2000 ms of length and no preparation delay, so the zero-byte
        // files prepare and play.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
    }

    static File file(String name) throws Exception {
        File file = new File(records(), name);
        FileOutputStream out = new FileOutputStream(file);
        out.write(new byte[64]);
        out.close();
        return file;
    }

    /**
     * Presses the positive button of the latest alert dialog, then runs the looper so the deletion
     * takes effect before the asserts.
     */
    private static void confirm() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void replayPlaysLikesSavesChoosesAndDeletes() throws Exception {
        // These are two takes of one song, each named link + "_" + milliseconds. The later one is
        // opened.
        File older = file("yt0042vid_1700000000000.wav");
        File newer = file("yt0042vid_1700000100000.wav");
        LocalSongDb db = new LocalSongDb(org.robolectric.RuntimeEnvironment.getApplication());
        Intent intent = new Intent().putExtra(Constants.EXTRA_SONG_TITLE, "Hello/Goodbye")
                .putExtra(Constants.EXTRA_YOUTUBE_LINK, "yt0042vid")
                .putExtra(Constants.EXTRA_RECORDING_NAME, newer.getName());
        ActivityController<RePlay_Kara5> controller = Robolectric.buildActivity(RePlay_Kara5.class, intent).setup().visible();
        RePlay_Kara5 replay = controller.get();
        TextView title = (TextView) replay.findViewById(R.id.txtTitle);
        SimpleDateFormat sdf = new SimpleDateFormat("MMM-dd HH:mm");
        // The title adds the take's time, read from its name and formatted as MMM-dd HH:mm in the
        // default zone.
        assertEquals("Hello/Goodbye\n" + sdf.format(new Date(1700000100000L)), title.getText().toString());
        assertEquals(View.VISIBLE, replay.recordedLayout.getVisibility());
        for (int id : new int[] {R.id.llLike, R.id.llSave, R.id.llDel, R.id.llRecorded}) {
            ViewGroup button = (ViewGroup) replay.findViewById(id);
            // The label is the button's last child. It must fit on one line, and the button must
            // end inside the window width.
            assertEquals("one line", 1, ((TextView) button.getChildAt(button.getChildCount() - 1)).getLineCount());
            assertTrue("inside the screen", button.getRight() <= replay.getWindow().getDecorView().getWidth());
        }

        replay.playPauseImage.performClick();
        assertTrue(replay.player.isPlaying());
        replay.playPauseImage.performClick();
        assertFalse(replay.player.isPlaying());

        replay.findViewById(R.id.llLike).performClick();
        assertTrue(db.isFavorite("yt0042vid"));
        replay.findViewById(R.id.llLike).performClick();
        assertFalse(db.isFavorite("yt0042vid"));

        replay.findViewById(R.id.llSave).performClick();
        // Saving copies the open take as prefix + title with the slash removed, and the copy keeps
        // all 64 bytes.
        assertEquals(64, new File(records(), Constants.SAVED_FILE_PREFIX + "HelloGoodbye.wav").length());

        replay.recordedLayout.performClick();
        // The row order follows the files array, which isn't assumed sorted, so the older file's
        // row is looked up.
        int olderRow = replay.files[0].equals(older) ? 0 : 1;
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(olderRow);
        assertEquals(older.getName(), replay.fileName);
        assertEquals("Hello/Goodbye\n" + sdf.format(new Date(1700000000000L)), title.getText().toString());

        replay.findViewById(R.id.llDel).performClick();
        confirm();
        assertFalse(older.exists());
        // Deleting the older take switches back to the one left, and with a single take the
        // chooser row is hidden. The song stays in the database.
        assertEquals(newer.getName(), replay.fileName);
        assertEquals(View.GONE, replay.recordedLayout.getVisibility());
        assertTrue(db.containsSong("yt0042vid"));

        replay.findViewById(R.id.llDel).performClick();
        confirm();
        assertFalse(newer.exists());
        // Deleting the last take closes the screen and removes the song from the database.
        assertTrue(replay.isFinishing());
        assertFalse(db.containsSong("yt0042vid"));
    }

    @Test
    public void aRecordingNamedWithoutATimeGetsItsRowAndClosesTheScreen() throws Exception {
        File timed = file("yt0077vid_1700000000000.wav");
        File untimed = file("yt0077vid_take.wav");
        Intent intent = new Intent().putExtra(Constants.EXTRA_SONG_TITLE, "Take")
                .putExtra(Constants.EXTRA_YOUTUBE_LINK, "yt0077vid")
                .putExtra(Constants.EXTRA_RECORDING_NAME, timed.getName());
        RePlay_Kara5 replay = Robolectric.buildActivity(RePlay_Kara5.class, intent).setup().get();
        replay.recordedLayout.performClick();
        int untimedRow = replay.files[0].equals(untimed) ? 0 : 1;
        AlertDialog rows = ShadowAlertDialog.getLatestAlertDialog();
        // A row for a name with no time shows the raw file name under the title, and choosing it
        // closes the screen.
        assertEquals("Take\n" + untimed.getName(), rows.getListView().getAdapter().getItem(untimedRow));
        shadowOf(rows).clickOnItem(untimedRow);
        assertTrue(replay.isFinishing());

        intent.putExtra(Constants.EXTRA_RECORDING_NAME, untimed.getName());
        // Opening that untimed file directly also finishes the screen at once.
        assertTrue(Robolectric.buildActivity(RePlay_Kara5.class, intent).setup().get().isFinishing());
    }
}

/*
 * Sings songs on SingPlay_Kara5 with the microphone, player and clock under test control. It
 * checks what a finished song leaves: the WAV take, the score, and the play logged both on the
 * server and in the local database. singToTheEnd moves the song past its length and feeds the
 * recorder three periods, and waitForPopular polls the server's popular list.
 */
package com.jalririo.hatkaraoke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.media.AudioRecord;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.youtube.player.YouTubePlayerView;

import java.io.File;
import java.io.RandomAccessFile;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

public class SingingTest extends AppTestBase {

    @Before
    public void microphoneSingsAtHalfLevel() {
        AppUtils.createAppDirectories();
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                // Writes little-endian 16-bit samples, low byte first. Samples at byte offsets
                // that are multiples of 8 get 16384 and the rest get -16384, so with offset 0 the
                // first sample of each buffer is 16384.
                for (int i = offset; i + 1 < offset + size; i += 2) {
                    short sample = (short) (i % 8 == 0 ? 16384 : -16384);
                    data[i] = (byte) sample;
                    data[i + 1] = (byte) (sample >> 8);
                }
                // Always reports a full read, so each period hands the recorder a whole buffer.
                return size;
            }
        });
    }

    /**
     * Runs the looper for 100 ms so the list lays out its rows before one is taken.
     */
    static View row(ListView list, int position) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.getChildAt(position);
    }

    /** Plays the song to its end on the stand-in player; the device gives three periods of sound. */
    private static SingPlay_Kara5 singToTheEnd(Intent intent) {
        SingPlay_Kara5 sing = Robolectric.buildActivity(SingPlay_Kara5.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The looper's clock doesn't move System.currentTimeMillis, which times a take without
        // recording: the song's start goes back by the video's length instead.
        sing.videoStartTime -= YouTubePlayerView.VIDEO_LENGTH_MS;
        if (sing.audioRecorder != null) {
            // The position listener is a private field of AudioRecord, so reflection fetches it
            // and the periodic callbacks are fired directly.
            AudioRecord.OnRecordPositionUpdateListener device =
                    ReflectionHelpers.getField(sing.audioRecorder.audioRecord, "mPositionListener");
            for (int i = 0; i < 3; i++) {
                device.onPeriodicNotification(sing.audioRecorder.audioRecord);
            }
        }
        // Idles 31 seconds of looper time so the steps timed for the song's end can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        return sing;
    }

    private static String score() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txtScore)).getText().toString();
    }

    /** Waits until the song is among the two most played (each test here logs one play). */
    private static void waitForPopular(String link) throws Exception {
        waitFor(() -> {
            try {
                // Asks for the first page of 20 in category 999 in English. Any failure or a list
                // with fewer than two entries counts as not yet.
                org.json.JSONArray popular = new org.json.JSONArray(new ApiClient().getSongByCategory("en", 999, 1, 20, ""));
                return link.equals(popular.getJSONObject(0).getString("LinkYoutube"))
                        || link.equals(popular.getJSONObject(1).getString("LinkYoutube"));
            } catch (Exception e) {
                return false;
            }
        });
    }

    @Test
    public void singAndRecordKeepsTheTakeScoresItAndLogsThePlay() throws Exception {
        Main_Kara5 main = MainScreenTest.startMain(null);
        ListView songs = (ListView) MainScreenTest.list(main).getView().findViewById(R.id.lstContent);
        songs.performItemClick(row(songs, 3), 3, 3);
        Intent open = shadowOf(main).getNextStartedActivity();
        String link = open.getStringExtra(Constants.EXTRA_YOUTUBE_LINK);
        ActivityController<SingDetails_Kara5> details =
                Robolectric.buildActivity(SingDetails_Kara5.class, open).setup().visible();
        View recorded = details.get().findViewById(R.id.llRecorded);
        assertEquals(View.GONE, recorded.getVisibility());

        ListView song = (ListView) details.get().findViewById(R.id.lstSong);
        row(song, 0).findViewById(R.id.txtSingandRecord).performClick();
        SingPlay_Kara5 sing = singToTheEnd(shadowOf(details.get()).getNextStartedActivity());

        // There must be exactly one take for the link, named link + "_" + 13 digits + ".wav".
        File[] takes = ReplayTest.records().listFiles((dir, name) -> name.startsWith(link));
        assertEquals(1, takes.length);
        assertTrue(takes[0].getName().matches(link + "_\\d{13}\\.wav"));
        RandomAccessFile wav = new RandomAccessFile(takes[0], "r");
        // Three periods of one buffer each make up the payload, after a 44-byte header.
        int payload = 3 * sing.audioRecorder.buffer.length;
        assertEquals(44 + payload, wav.length());
        wav.seek(4);
        // Bytes 4 to 7 hold payload + 36 and bytes 40 to 43 hold the payload size. Both are
        // little-endian, hence reverseBytes.
        assertEquals(36 + payload, Integer.reverseBytes(wav.readInt()));
        wav.seek(40);
        assertEquals(payload, Integer.reverseBytes(wav.readInt()));
        // The first sample after the header is the first value written, 16384.
        assertEquals(16384, Short.reverseBytes(wav.readShort()));
        wav.close();

        assertEquals("75", score());
        waitForPopular(link);
        LocalSongDb db = new LocalSongDb(sing);
        // The song is first among type 4 rows and is also stored as a song, which in the just-sing
        // test it isn't.
        assertEquals(link, db.querySongsByType(4).get(0).getYoutubeLink());
        assertTrue(db.containsSong(link));

        // Pausing and resuming the details screen makes it look for takes again, so the recorded
        // button now shows.
        details.pause().resume();
        assertEquals(View.VISIBLE, recorded.getVisibility());
        recorded.performClick();
        // Row 0 is the only take, and choosing it opens the replay screen on that file.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent replay = shadowOf(details.get()).getNextStartedActivity();
        assertEquals(RePlay_Kara5.class.getName(), replay.getComponent().getClassName());
        assertEquals(takes[0].getName(), replay.getStringExtra(Constants.EXTRA_RECORDING_NAME));
    }

    @Test
    public void justSingRecordsNothingButScoresAndLogs() throws Exception {
        Intent intent = new Intent().putExtra(Constants.EXTRA_YOUTUBE_LINK, "ky00010song")
                .putExtra(Constants.EXTRA_SONG_TITLE, "Your Song").putExtra(Constants.EXTRA_JUST_SING, true);
        SingPlay_Kara5 sing = singToTheEnd(intent);
        // Just sing writes no file for the link, but it still scores and logs the play.
        assertEquals(0, ReplayTest.records().listFiles((dir, name) -> name.startsWith("ky00010song")).length);
        assertEquals("80", score());
        waitForPopular("ky00010song");
        LocalSongDb db = new LocalSongDb(sing);
        assertEquals("ky00010song", db.querySongsByType(4).get(0).getYoutubeLink());
        assertTrue(!db.containsSong("ky00010song"));
    }
}

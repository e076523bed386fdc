/*
 * When a recording finishes, resets the button to the play image; the player then reports that it
 * is not playing, so the next tap starts it again.
 */
package com.jalririo.hatkaraoke;

import android.media.MediaPlayer;

final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    private RePlay_Kara5 activity;

    PlaybackCompletionListener(RePlay_Kara5 replayKara5) {
        activity = replayKara5;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        activity.playPauseImage.setImageResource(R.drawable.img_play);
    }
}

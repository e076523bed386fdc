/*
 * Toggles playback of the replay screen's player and keeps the button icon matching the next
 * action: the play image while paused, the pause image while playing.
 */
package com.jalririo.hatkaraoke;

import android.view.View;

final class PlayPauseClickListener implements View.OnClickListener {
    private RePlay_Kara5 activity;

    PlayPauseClickListener(RePlay_Kara5 replayKara5) {
        activity = replayKara5;
    }

    @Override
    public void onClick(View v)  {
        if (activity.player.isPlaying()){
            activity.player.pause();
            activity.playPauseImage.setImageResource(R.drawable.img_play);
        } else {
            activity.player.start();
            activity.playPauseImage.setImageResource(R.drawable.img_pause);
        }
    }
}

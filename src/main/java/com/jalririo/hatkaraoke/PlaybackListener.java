/*
 * Reacts to YouTube playback events on the singing screen, keeping the audio recorder tied to the
 * video. It shares playerState and isRecording with PlayerStateListener. Recording starts on play
 * only when playerState is 1, and a pause stops recording, resets playerState to 0 and rewinds the
 * video to the start.
 */
package com.jalririo.hatkaraoke;

import com.google.android.youtube.player.YouTubePlayer;

final class PlaybackListener implements YouTubePlayer.PlaybackEventListener {
    private SingPlay_Kara5 activity;
    private YouTubePlayer player;

    PlaybackListener(SingPlay_Kara5 singPlayKara5, YouTubePlayer youtubePlayer) {
        this.activity = singPlayKara5;
        this.player = youtubePlayer;
    }

    @Override
    public void onStopped() {
        // NOT USED
    }

    @Override
    public void onSeekTo(int newPositionMillis) {
        // NOT USED
    }

    @Override
    public void onPlaying() {
        // isRecording is set even when the recorder is skipped, so a later onPlaying does not try
        // to start it again.
        if ((activity.playerState == 1) && !activity.isRecording) {
            if (!SingPlay_Kara5.skipAudioRecorder) {
                activity.audioRecorder.start();
            }
            activity.isRecording = true;
        }
    }

    @Override
    public void onPaused() {
        try {
            if (!SingPlay_Kara5.skipAudioRecorder) {
                activity.audioRecorder.stop();
            }
            activity.isRecording = false;
        } catch (Exception e) {

        }
        // With playerState back at 0, resuming playback does not restart recording until onLoaded
        // sets it to 1 again.
        activity.playerState = 0;
        player.pause();
        player.seekToMillis(0);
    }

    @Override
    public void onBuffering(boolean buffering) {

    }
}

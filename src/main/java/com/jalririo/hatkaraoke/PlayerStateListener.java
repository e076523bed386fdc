/*
 * Follows YouTube player state changes for the singing screen and writes playerState, which
 * PlaybackListener reads: 3 while loading, 0 then 1 once loaded, 4 on error. Loading prepares the
 * recorder and starts the video. The video's start begins recording, and its end stops recording
 * before the song is finished.
 */
package com.jalririo.hatkaraoke;

import android.util.Log;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubePlayer;

final class PlayerStateListener implements YouTubePlayer.PlayerStateChangeListener {
    private SingPlay_Kara5 activity;

    private YouTubePlayer player;

    PlayerStateListener(SingPlay_Kara5 singPlayKara5, YouTubePlayer youtubePlayer) {
        this.activity = singPlayKara5;
        this.player = youtubePlayer;
    }

    @Override
    public void onLoading() {
        activity.playerState = 3;
    }

    @Override
    public void onLoaded(String videoId) {
        activity.playerState = 0;
        // The recorder is prepared before play() so that it is ready when the video starts.
        if (!SingPlay_Kara5.skipAudioRecorder) {
            activity.audioRecorder.prepare();
        }
        player.play();
        activity.playerState = 1;
    }

    @Override
    public void onVideoEnded() {
        Log.e("onVideoEnded", "onVideoEnded");
        activity.stopRecording();
        activity.finishSinging();
    }

    @Override
    public void onAdStarted() {
        // NOT USED
    }

    @Override
    public void onVideoStarted() {
        // Setting isRecording here makes PlaybackListener.onPlaying skip its own start of the
        // recorder.
        if (!SingPlay_Kara5.skipAudioRecorder) {
            activity.audioRecorder.start();
            activity.isRecording = true;
        } else {
            // Without the recorder, only the moment the video began is kept.
            activity.videoStartTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onError(YouTubePlayer.ErrorReason errorReason) {
        activity.playerState = 4;
        Toast.makeText(activity, R.string.err_video, Toast.LENGTH_SHORT).show();
        activity.finish();
    }

}

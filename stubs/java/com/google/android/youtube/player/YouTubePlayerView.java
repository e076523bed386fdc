// Stand-in for the YouTube Android Player API: no video is fetched; a video plays as a clock of
// VIDEO_LENGTH_MS on the main looper, and the listeners hear loading, loaded, started, playing,
// paused and ended as from a real player.
package com.google.android.youtube.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider, YouTubePlayer {
    public static final int VIDEO_LENGTH_MS = 30000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable ended = this::end;
    private PlayerStateChangeListener stateListener;
    private PlaybackEventListener playbackListener;
    private boolean started;
    private boolean playing;
    private long playingSince;
    private int position;

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Always reports success, on the main looper, and hands out this view as the player. The real
     * view needs the YouTube service and can report failure.
     */
    public void initialize(String developerKey, OnInitializedListener listener) {
        handler.post(() -> listener.onInitializationSuccess(this, this, false));
    }

    @Override
    public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
        stateListener = listener;
    }

    @Override
    public void setPlaybackEventListener(PlaybackEventListener listener) {
        playbackListener = listener;
    }

    @Override
    public void loadVideo(String videoId) {
        handler.removeCallbacksAndMessages(null);
        started = false;
        playing = false;
        position = 0;
        stateListener.onLoading();
        handler.post(() -> stateListener.onLoaded(videoId));
    }

    @Override
    public void play() {
        handler.post(() -> {
            if (playing) return;
            playing = true;
            playingSince = SystemClock.uptimeMillis();
            if (!started) {
                started = true;
                stateListener.onVideoStarted();
            }
            playbackListener.onPlaying();
            // Every video lasts a fixed VIDEO_LENGTH_MS here, whatever its real length.
            handler.postDelayed(ended, VIDEO_LENGTH_MS - position);
        });
    }

    @Override
    public void pause() {
        if (!playing) return;
        playing = false;
        position += (int) (SystemClock.uptimeMillis() - playingSince);
        handler.removeCallbacks(ended);
        playbackListener.onPaused();
    }

    @Override
    public void seekToMillis(int millis) {
        position = millis;
        if (playing) {
            playingSince = SystemClock.uptimeMillis();
            handler.removeCallbacks(ended);
            handler.postDelayed(ended, VIDEO_LENGTH_MS - position);
        }
        playbackListener.onSeekTo(millis);
    }

    private void end() {
        playing = false;
        position = VIDEO_LENGTH_MS;
        stateListener.onVideoEnded();
    }
}

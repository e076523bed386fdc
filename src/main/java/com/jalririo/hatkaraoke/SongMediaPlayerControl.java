/*
 * Adapts the activity's mediaPlayer to a MediaController. Pausing and seeking both ways are always
 * allowed, buffer percentage and audio session id are reported as 0, and each playback call is
 * passed on only when mediaPlayer is non-null.
 */
package com.jalririo.hatkaraoke;

import android.widget.MediaController;

final class SongMediaPlayerControl implements MediaController.MediaPlayerControl{
	private YourSong_Kara5 activity;
	SongMediaPlayerControl(YourSong_Kara5 a){
		activity = a;
	}
	@Override
	public final boolean canPause() {
		return true;
	}

	@Override
	public final boolean canSeekBackward() {
		return true;
	}

	@Override
	public final boolean canSeekForward() {
		return true;
	}

	@Override
	public final int getAudioSessionId() {
		return 0;
	}

	@Override
	public final int getBufferPercentage() {
		return 0;
	}

	@Override
	public final int getCurrentPosition() {
		// A null player reads as position 0, duration 0 and not playing, so the controller can
		// still draw.
		if (activity.mediaPlayer != null) return activity.mediaPlayer.getCurrentPosition();
		return 0;
	}

	@Override
	public final int getDuration() {
		if (activity.mediaPlayer != null) return activity.mediaPlayer.getDuration();
		return 0;
	}

	@Override
	public final boolean isPlaying() {
		if (activity.mediaPlayer != null) return activity.mediaPlayer.isPlaying();
		return false;
	}

	@Override
	public final void pause() {
		if (activity.mediaPlayer != null) activity.mediaPlayer.pause();
		
	}

	@Override
	public final void seekTo(int pos) {
		if (activity.mediaPlayer != null) activity.mediaPlayer.seekTo(pos);

		
	}

	@Override
	public final void start() {
		if (activity.mediaPlayer != null) activity.mediaPlayer.start();
	}

}

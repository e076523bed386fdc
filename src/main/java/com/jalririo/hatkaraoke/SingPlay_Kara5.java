package com.jalririo.hatkaraoke;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Environment;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

import java.io.File;

/**
 * Plays the song's video and, unless EXTRA_JUST_SING is set, records the take into the record
 * folder as link + "_" + 13-digit time + ".wav". At the end it shows the score, logs the play and
 * keeps the song in Recent, and in Your Record when it has a recording.
 */
public class SingPlay_Kara5 extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {

	static boolean skipAudioRecorder;
	KaraokeSong song;
	int playerState;
	boolean isRecording = false;
	AudioRecorder audioRecorder;
	long videoStartTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sing_play);

		song = new KaraokeSong();
		song.setSongId(getIntent().getIntExtra(Constants.EXTRA_SONG_ID, 0));
		song.setSongTitle(getIntent().getStringExtra(Constants.EXTRA_SONG_TITLE));
		song.setArtist(getIntent().getStringExtra(Constants.EXTRA_ARTIST));
		song.setYoutubeLink(getIntent().getStringExtra(Constants.EXTRA_YOUTUBE_LINK));
		((TextView) findViewById(R.id.txtTitle)).setText(song.getSongTitle());

		skipAudioRecorder = getIntent().getBooleanExtra(Constants.EXTRA_JUST_SING, false);
		if (!skipAudioRecorder) {
			audioRecorder = new AudioRecorder(Environment.getExternalStorageDirectory() + Constants.RECORD_FOLDER
					+ song.getYoutubeLink() + "_" + System.currentTimeMillis() + ".wav");
		}
		((YouTubePlayerView) findViewById(R.id.player)).initialize("YOUR_YOUTUBE_API_KEY", this);
	}

	@Override
	public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
		player.setPlayerStateChangeListener(new PlayerStateListener(this, player));
		player.setPlaybackEventListener(new PlaybackListener(this, player));
		player.loadVideo(song.getYoutubeLink());
	}

	@Override
	public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
		Toast.makeText(this, R.string.err_video, Toast.LENGTH_SHORT).show();
		finish();
	}

	final void stopRecording() {
		if (isRecording && !skipAudioRecorder) {
			audioRecorder.stop();
		}
		isRecording = false;
	}

	/**
	 * The score runs from 50 to 100: from the take's peak level when recorded, else one point a
	 * second sung.
	 */
	final void finishSinging() {
		int score;
		if (skipAudioRecorder) {
			score = (int) Math.min(100, 50 + (System.currentTimeMillis() - videoStartTime) / 1000);
		} else {
			score = 50 + 50 * audioRecorder.maxAmplitude / Short.MAX_VALUE;
		}
		Dialog dialog = new Dialog(this);
		new ScoreDialogHelper().showScore(this, dialog, score,
				getString(score >= 80 ? R.string.score_great : R.string.score_good));
		dialog.show();

		AppUtils.logSongPlay(this, song);
		LocalSongDb songDb = new LocalSongDb(this);
		songDb.addRecent(song);
		File[] takes = new File(Environment.getExternalStorageDirectory() + Constants.RECORD_FOLDER)
				.listFiles(new SongPlayFileFilter(this));
		if (takes != null && takes.length > 0) {
			songDb.addSong(song);
		}
		songDb.close();
	}

	@Override
	protected void onDestroy() {
		// Leaving mid-song ends the take, so the file still gets its sizes.
		stopRecording();
		super.onDestroy();
	}
}

/*
 * Plays one saved recording and shows its title; the file path is the record folder plus the file
 * name passed in the intent. The player is prepared and started synchronously in onCreate, and the
 * MediaController is shown only if that succeeds, posted to the root view so it runs after layout.
 * onDestroy hides the controller and releases the player.
 */
package com.jalririo.hatkaraoke;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Plays one saved copy under a MediaController; delete asks first.
 */
public class YourSong_Kara5 extends Activity implements View.OnClickListener {

	MediaPlayer mediaPlayer;
	MediaController mediaController;
	String filePath;
	Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.your_song);
		context = this;
		filePath = Environment.getExternalStorageDirectory() + Constants.RECORD_FOLDER
				+ getIntent().getStringExtra(Constants.EXTRA_RECORDING_NAME);
		((TextView) findViewById(R.id.txtTitle)).setText(getIntent().getStringExtra(Constants.EXTRA_SONG_TITLE));
		findViewById(R.id.llBack).setOnClickListener(this);
		findViewById(R.id.llDel).setOnClickListener(this);

		View root = findViewById(R.id.llRoot);
		mediaController = new MediaController(this);
		mediaController.setMediaPlayer(new SongMediaPlayerControl(this));
		mediaController.setAnchorView(root);
		try {
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setDataSource(filePath);
			mediaPlayer.prepare();
			mediaPlayer.start();
			root.post(new EnableAndShowRunnable(this));
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(this, R.string.khongcobanghi, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onClick(View v) {
		// The delete button only opens a confirmation dialog, whose listeners act on the answer.
		// The other registered view, back, closes the screen.
		if (v.getId() == R.id.llDel) {
			new AlertDialog.Builder(this).setMessage(R.string.xoabanghi)
					.setPositiveButton(R.string.xoa, new DeleteConfirmClickListener(this))
					.setNegativeButton(R.string.khong, new DismissClickListener(this)).create().show();
		} else {
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		mediaController.hide();
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
	}
}

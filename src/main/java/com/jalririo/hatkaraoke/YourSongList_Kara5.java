/*
 * Lists the saved copies of recordings and opens one for playback. onCreate binds the adapter to
 * the songs list once, and onResume refills that same list from the record folder on every return
 * and then notifies the adapter. Each entry pairs the file name, used to find the file, with the
 * title cut out of that name, which is shown and passed on.
 */
package com.jalririo.hatkaraoke;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Your Songs: the copies saved from RePlay_Kara5 (SAVED_FILE_PREFIX + title + ".wav" in the
 * record folder). A row opens YourSong_Kara5 on that file.
 */
public class YourSongList_Kara5 extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {

	Context context;
	private ArrayList<StringPair> songs = new ArrayList<StringPair>();
	private YourSongListAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.your_song_list);
		context = this;
		findViewById(R.id.llBack).setOnClickListener(this);
		ListView listView = (ListView) findViewById(R.id.lstSong);
		adapter = new YourSongListAdapter(this, songs);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloaded on return, so a copy deleted in YourSong_Kara5 is gone from the list.
		songs.clear();
		// listFiles gives null when the folder is missing or can't be read, and the list then
		// stays empty.
		File[] files = new File(Environment.getExternalStorageDirectory() + Constants.RECORD_FOLDER).listFiles();
		if (files != null) {
			// Sorting the File objects orders them by path, and since all share one folder this
			// orders the rows by file name.
			Arrays.sort(files);
			for (File file : files) {
				String name = file.getName();
				if (name.startsWith(Constants.SAVED_FILE_PREFIX) && name.endsWith(".wav")) {
					StringPair song = new StringPair();
					song.setFirst(name);
					// Strips the prefix and the four characters of ".wav", so the prefix followed
					// by "Hello.wav" gives the title "Hello".
					song.setSecond(name.substring(Constants.SAVED_FILE_PREFIX.length(), name.length() - 4));
					songs.add(song);
				}
			}
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		finish();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this, YourSong_Kara5.class);
		intent.putExtra(Constants.EXTRA_RECORDING_NAME, songs.get(position).getFirst());
		intent.putExtra(Constants.EXTRA_SONG_TITLE, songs.get(position).getSecond());
		startActivity(intent);
	}
}

/*
 * Starts SingPlay_Kara5 for one song. It passes the song's id, artist, title and YouTube link as
 * extras, plus EXTRA_JUST_SING set to true, and launches through the adapter's context.
 */
package com.jalririo.hatkaraoke;

import android.content.Intent;
import android.view.View;

final class JustSingClickListener implements View.OnClickListener{
	private SongListAdapter adapter;
	private KaraokeSong song;
	JustSingClickListener(SongListAdapter ada,KaraokeSong s){
		adapter = ada;
		song= s;
	}
	
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(adapter.context, SingPlay_Kara5.class);
		intent.putExtra(Constants.EXTRA_SONG_ID, song.getSongId());
		intent.putExtra(Constants.EXTRA_ARTIST, song.getArtist());
		intent.putExtra(Constants.EXTRA_SONG_TITLE, song.getSongTitle());
		intent.putExtra(Constants.EXTRA_YOUTUBE_LINK, song.getYoutubeLink());
		// This flag is the only extra that differs from the intent SingAndRecordClickListener
		// builds.
		intent.putExtra(Constants.EXTRA_JUST_SING, true);
		adapter.context.startActivity(intent);
	}
}

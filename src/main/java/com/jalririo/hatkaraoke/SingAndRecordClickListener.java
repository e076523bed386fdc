/*
 * Starts SingPlay_Kara5 with the same id, artist, title and YouTube-link extras as
 * JustSingClickListener, but without EXTRA_JUST_SING, so the receiver finds that flag absent.
 */
package com.jalririo.hatkaraoke;

import android.content.Intent;
import android.view.View;

final class SingAndRecordClickListener implements View.OnClickListener{
	private SongListAdapter adapter;
	private KaraokeSong song;
	SingAndRecordClickListener(SongListAdapter ada,KaraokeSong s){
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
		// The adapter's context must be an activity, because this intent has no new-task flag.
		adapter.context.startActivity(intent);
	}
}

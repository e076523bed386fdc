/*
 * Opens the replay screen for the recording chosen in the details screen's list. It passes the
 * song's id, artist, title and YouTube link, plus the chosen file name, as extras. The tapped
 * index selects from activity.recordings, so the dialog rows must follow that array's order.
 */
package com.jalririo.hatkaraoke;

import android.content.DialogInterface;
import android.content.Intent;

final class SongSelectListener implements DialogInterface.OnClickListener {
    private SingDetails_Kara5 activity;

    SongSelectListener(SingDetails_Kara5 singDetailsKara5) {
        this.activity = singDetailsKara5;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent();
        intent.setClass(activity, RePlay_Kara5.class);
        intent.putExtra(Constants.EXTRA_SONG_ID, activity.song.getSongId());
        intent.putExtra(Constants.EXTRA_ARTIST, activity.song.getArtist());
        intent.putExtra(Constants.EXTRA_SONG_TITLE, activity.song.getSongTitle());
        intent.putExtra(Constants.EXTRA_YOUTUBE_LINK, activity.song.getYoutubeLink());
        intent.putExtra(Constants.EXTRA_RECORDING_NAME, activity.recordings[which].getName());
        activity.startActivity(intent);
    }
}

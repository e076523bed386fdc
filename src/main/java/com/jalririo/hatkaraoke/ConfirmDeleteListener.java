/*
 * Positive button of the delete dialog: it stops the current player, deletes the file
 * DeleteClickListener chose, reloads the list and keeps the local song database in step with it.
 * With no recordings left the screen closes; otherwise the last entry of the reloaded list is
 * played.
 */
package com.jalririo.hatkaraoke;

import android.content.DialogInterface;
import android.view.View;

final class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    private DeleteClickListener owner;

    ConfirmDeleteListener(DeleteClickListener deleteClickListener) {
        owner = deleteClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // If the player is already null or released, the exception is swallowed and the delete
        // still goes ahead.
        try {
            owner.activity.player.pause();
            owner.activity.player.release();
            owner.activity.player = null;
        } catch (Exception e) {

        }
        owner.activity.file.delete();
        owner.activity.loadFiles();
        LocalSongDb songDb = new LocalSongDb(owner.activity);
        // Keep the song in the local list only while it still has recordings
        if (owner.activity.files.length > 0) {
            if (!songDb.containsSong(owner.activity.song.getYoutubeLink())) {
                songDb.addSong(owner.activity.song);
            }
        } else {
            songDb.removeSong(owner.activity.song.getYoutubeLink());
        }
        songDb.close();
        if (owner.activity.files.length == 0) {
            owner.activity.finish();
        } else {
            // Example: with three recordings, deleting one leaves two, so recordedLayout stays
            // visible and files[1] is played. With one left, the layout is hidden.
            if (owner.activity.files.length > 1) {
                owner.activity.recordedLayout.setVisibility(View.VISIBLE);
            } else {
                owner.activity.recordedLayout.setVisibility(View.GONE);
            }
            owner.activity.fileName = owner.activity.files[owner.activity.files.length - 1].getName();
            owner.activity.playFile(owner.activity.fileName);
        }
    }
}

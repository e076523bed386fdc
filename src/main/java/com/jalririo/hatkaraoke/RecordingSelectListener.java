/*
 * Plays the recording tapped in the chooser. The row index selects the entry of activity.files,
 * which must be unchanged since the list was built, and that entry's name becomes the current
 * fileName.
 */
package com.jalririo.hatkaraoke;

import android.content.DialogInterface;

final class RecordingSelectListener implements DialogInterface.OnClickListener {
    private RecordingListClickListener owner;

    RecordingSelectListener(RecordingListClickListener recordingListClickListener) {
        owner = recordingListClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.activity.fileName = owner.activity.files[which].getName();
        owner.activity.playFile(owner.activity.fileName);
    }
}

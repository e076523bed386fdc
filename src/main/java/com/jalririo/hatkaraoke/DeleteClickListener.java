/*
 * Delete button of the replay screen: it builds the path of the selected recording and asks for
 * confirmation only if that file exists.
 */
package com.jalririo.hatkaraoke;

import android.app.AlertDialog;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import java.io.File;

final class DeleteClickListener implements View.OnClickListener {
    final RePlay_Kara5 activity;

    DeleteClickListener(RePlay_Kara5 replayKara5) {
        activity = replayKara5;
    }

    @Override
    public void onClick(View v) {
        // activity.file is shared state, because ConfirmDeleteListener later deletes exactly this
        // file, so it must be set before the dialog opens. The path is the external storage root,
        // RECORD_FOLDER and fileName, joined as plain strings.
        activity.file = new File(Environment.getExternalStorageDirectory() + Constants.RECORD_FOLDER + activity.fileName);
        if (activity.file.exists()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setPositiveButton(R.string.xoa, new ConfirmDeleteListener(this));
            builder.setNegativeButton(R.string.khong, new CancelDeleteListener(this));
            builder.setMessage(R.string.xoabanghi);
            builder.create().show();
        } else {
            Toast.makeText(activity, R.string.khongcobanghi, Toast.LENGTH_SHORT).show();
        }
    }
}

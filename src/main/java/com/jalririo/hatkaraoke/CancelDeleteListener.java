/*
 * Negative button of the delete dialog: it only closes the dialog, so the recording, the player
 * and the list stay as they were.
 */
package com.jalririo.hatkaraoke;

import android.content.DialogInterface;

final class CancelDeleteListener implements DialogInterface.OnClickListener {
    CancelDeleteListener(DeleteClickListener deleteClickListener) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

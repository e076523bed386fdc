/*
 * Dismisses the score dialog on a tap; the helper argument is accepted but not kept.
 */
package com.jalririo.hatkaraoke;

import android.app.Dialog;
import android.view.View;

/**
 * The score dialog's close button.
 */
final class CloseButtonListener implements View.OnClickListener {
    private Dialog dialog;

    CloseButtonListener(ScoreDialogHelper helper, Dialog d) {
        dialog = d;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}

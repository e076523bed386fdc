/*
 * Click handler that dismisses the given dialog and then finishes the given activity, closing the
 * screen behind the dialog.
 */
package com.jalririo.hatkaraoke;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

final class DismissAndExitClickListener implements View.OnClickListener {
    private SongViewHolder holder;
    private Dialog dialog;
    private Activity activity;

    DismissAndExitClickListener(SongViewHolder holder, Dialog dialog, Activity activity) {
        this.holder = holder;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The dialog is dismissed first, so it is no longer showing when the activity finishes.
        dialog.dismiss();
        activity.finish();
    }
}

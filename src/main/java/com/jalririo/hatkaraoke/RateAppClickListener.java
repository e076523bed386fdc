package com.jalririo.hatkaraoke;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * The exit dialog's rate button: opens this app's page in the store.
 */
final class RateAppClickListener implements DialogInterface.OnClickListener {
    private Activity ctx;

    RateAppClickListener(Activity c) {
        ctx = c;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + ctx.getPackageName())));
    }
}

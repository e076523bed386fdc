package com.jalririo.hatkaraoke;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * The exit-ad dialog's install button: opens the advertised app's page in the store.
 */
final class InstallAdClickListener implements View.OnClickListener {
    private AdItem item;
    private Activity activity;

    InstallAdClickListener(SongViewHolder holder, AdItem item, Activity activity) {
        this.item = item;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + item.getPackageName())));
    }
}

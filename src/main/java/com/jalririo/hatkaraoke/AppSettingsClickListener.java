/*
 * Opens the system application-details settings screen for this app's package when clicked, then
 * marks on the shared Splash instance that the settings screen was opened.
 */
package com.jalririo.hatkaraoke;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class AppSettingsClickListener implements View.OnClickListener {
	private Splash splash;
	AppSettingsClickListener(Splash s){
		splash = s;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent();
		intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		// The "package:" URI tells the details-settings action which app to show.
		Uri uri = Uri.parse("package:" + splash.getPackageName());
		intent.setData(uri);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			   
		splash.startActivity(intent);
		splash.openedSettings=true;
	}

}

/*
 * Starts a new SplashLoadTask on every click, passing the Splash as both the screen and the
 * activity.
 */
package com.jalririo.hatkaraoke;

import android.view.View;

final class StartLoadClickListener implements View.OnClickListener{
	private Splash splash;
	StartLoadClickListener(Splash s){
		splash=s;
	}
	@Override
	public final void onClick(View arg0) {
		new SplashLoadTask(splash,splash).execute();
	}

}

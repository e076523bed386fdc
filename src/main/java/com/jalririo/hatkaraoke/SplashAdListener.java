/*
 * Switches the Splash screen between its ad container and a fallback view. An error shows the
 * fallback and hides the container, a loaded ad does the reverse, and clicks and impressions are
 * ignored.
 */
package com.jalririo.hatkaraoke;

import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

final class SplashAdListener implements AdListener {
	private Splash splash;
	SplashAdListener(Splash s){
		splash = s;
	}
	@Override
	public void onError(Ad arg0, AdError arg1) {
		splash.adFallbackView.setVisibility(View.VISIBLE);
		splash.adContainer.setVisibility(View.GONE);
	}

	@Override
	public void onAdLoaded(Ad arg0) {
		splash.adFallbackView.setVisibility(View.GONE);
		splash.adContainer.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAdClicked(Ad arg0) {
		
	}

	@Override
	public void onLoggingImpression(Ad arg0) {
		
	}


}

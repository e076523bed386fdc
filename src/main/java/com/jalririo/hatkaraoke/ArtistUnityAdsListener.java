package com.jalririo.hatkaraoke;

import android.util.Log;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds.FinishState;
import com.unity3d.ads.UnityAds.UnityAdsError;

/**
 * Only the ready and start callbacks log anything. The Artist argument is not kept, so no callback
 * touches that screen.
 */
final class ArtistUnityAdsListener implements IUnityAdsListener{

	ArtistUnityAdsListener(Artist f){
	}
	@Override
	public void onUnityAdsError(UnityAdsError error, String s) {
		// runs when there's an error in calling the advertisement
		// error: indicates the error message itself, s: the placement id
	}

	@Override
	public void onUnityAdsFinish(String arg0, FinishState arg1) {
		// when the user finishes viewing the video advertisement
	}

	@Override
	public void onUnityAdsReady(String arg0) {
		//runs when the requested ad unit becomes available
		Log.e("onUnityAdsReady", "onUnityAdsReady");
	}

	@Override
	public void onUnityAdsStart(String arg0) {
		Log.e("onUnityAdsStart", "onUnityAdsStart");
	}

}

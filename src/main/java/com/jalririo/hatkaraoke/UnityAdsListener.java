/*
 * Receives Unity Ads callbacks for the details screen. It only logs when a placement is ready or
 * starts, and does nothing when an ad finishes or fails, so ad results change no app state.
 */
package com.jalririo.hatkaraoke;

import android.util.Log;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

final class UnityAdsListener implements IUnityAdsListener {
    UnityAdsListener(SingDetails_Kara5 singDetailsKara5) {
    }

    @Override
    public void onUnityAdsReady(String placementId) {
        Log.e("onUnityAdsReady", "onUnityAdsReady");
    }

    @Override
    public void onUnityAdsStart(String placementId) {
        Log.e("onUnityAdsStart", "onUnityAdsStart");
    }

    @Override
    public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
    }

    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
    }
}

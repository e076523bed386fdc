/*
 * Receives Unity Ads callbacks for the main screen, logging ready and start at error level under
 * their own names. The Main_Kara5 passed to the constructor is not stored, so no callback can
 * reach the screen.
 */
package com.jalririo.hatkaraoke;

import android.util.Log;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

/**
 * Unity Ads listener of the main screen. It only logs; Back checks UnityAds.isReady itself.
 */
final class UnityListener implements IUnityAdsListener {
    UnityListener(Main_Kara5 main) {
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

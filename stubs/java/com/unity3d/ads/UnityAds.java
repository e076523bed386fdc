// Stand-in for Unity Ads: never ready, so no video ad shows.
package com.unity3d.ads;

import android.app.Activity;

public final class UnityAds {
    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    public enum UnityAdsError { INITIALIZE_FAILED }

    public static void initialize(Activity activity, String gameId, IUnityAdsListener listener) {
        listener.onUnityAdsError(UnityAdsError.INITIALIZE_FAILED, "no ads in this build");
    }

    public static boolean isReady() {
        return false;
    }

    public static void show(Activity activity, String placementId) {
    }
}

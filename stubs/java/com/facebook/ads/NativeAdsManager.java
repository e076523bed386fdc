// Stand-in for the Facebook Audience Network SDK: native ads that never fill.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class NativeAdsManager {
    public interface Listener {
        void onAdsLoaded();

        void onAdError(AdError adError);
    }

    private Listener listener;

    public NativeAdsManager(Context context, String placementId, int count) {
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void loadAds() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onAdError(AdError.NO_FILL);
        });
    }

    /** No ad is ever loaded, so there is none to hand out. */
    public NativeAd nextNativeAd() {
        return null;
    }
}

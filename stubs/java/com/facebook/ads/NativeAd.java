// Stand-in for the Facebook Audience Network SDK: the native ad type; NativeAdsManager never
// hands one out.
package com.facebook.ads;

import android.view.View;
import android.widget.ImageView;

public abstract class NativeAd implements Ad {
    public static class Image {
    }

    public abstract String getAdSocialContext();

    public abstract String getAdCallToAction();

    public abstract String getAdTitle();

    public abstract String getAdBody();

    public abstract Image getAdIcon();

    public abstract void registerViewForInteraction(View view);

    public static void downloadAndDisplayImage(Image image, ImageView view) {
    }
}

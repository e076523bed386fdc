/*
 * Toggles the details screen between a Google AdView and the activity's facebookAdView. A Facebook
 * ad error shows the AdView and hides the Facebook one; a successful load does the reverse. The
 * AdView is passed in rather than read from the activity, and clicks and impressions are ignored.
 */
package com.jalririo.hatkaraoke;

import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.google.android.gms.ads.AdView;

final class DetailsAdListener implements AdListener {
    private AdView adView;
    private SingDetails_Kara5 activity;

    DetailsAdListener(SingDetails_Kara5 singDetailsKara5, AdView adView) {
        this.activity = singDetailsKara5;
        this.adView = adView;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        adView.setVisibility(View.VISIBLE);
        activity.facebookAdView.setVisibility(View.GONE);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        adView.setVisibility(View.GONE);
        activity.facebookAdView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}

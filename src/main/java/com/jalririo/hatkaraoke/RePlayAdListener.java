/*
 * Switches the replay screen between its two ad views. On a Facebook ad error adView is shown and
 * fbAdView hidden, and on load the reverse, so one of the two is visible at a time. Clicks and
 * impressions are ignored.
 */
package com.jalririo.hatkaraoke;

import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

final class RePlayAdListener implements AdListener {
    private RePlay_Kara5 activity;

    RePlayAdListener(RePlay_Kara5 replayKara5) {
        activity = replayKara5;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        activity.adView.setVisibility(View.VISIBLE);
        activity.fbAdView.setVisibility(View.GONE);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        activity.adView.setVisibility(View.GONE);
        activity.fbAdView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}

/*
 * Switches the Artist screen between its two ad views. When the Facebook ad fails, adView is shown
 * and fbAdView hidden; once it loads, the reverse happens. Clicks and impressions need no
 * handling.
 */
package com.jalririo.hatkaraoke;

import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

final class ArtistAdListener implements AdListener {
    private Artist activity;

    ArtistAdListener(Artist artist) {
        this.activity = artist;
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

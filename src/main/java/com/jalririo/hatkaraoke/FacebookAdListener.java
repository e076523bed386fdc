/*
 * Switches SongListFragment's banner slot between its two ad views: the Audience Network banner is
 * shown once it loads, and the AdMob view takes its place if loading fails.
 */
package com.jalririo.hatkaraoke;

import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

final class FacebookAdListener implements AdListener
{
    private SongListFragment fragment;

    FacebookAdListener(SongListFragment songListFragment)
    {
        this.fragment = songListFragment;
    }

    public final void onError(Ad ad, AdError adError)
    {
        this.fragment.adView.setVisibility(View.VISIBLE);
        this.fragment.fbAdView.setVisibility(View.GONE);
    }

    public final void onAdLoaded(Ad ad)
    {
        this.fragment.adView.setVisibility(View.GONE);
        this.fragment.fbAdView.setVisibility(View.VISIBLE);
    }

    /**
     * Clicks and impressions cause no layout change.
     */
    public final void onAdClicked(Ad ad)
    {
    }

    public final void onLoggingImpression(Ad ad)
    {
    }
}

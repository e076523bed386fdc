package com.jalririo.hatkaraoke;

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
        this.fragment.adView.setVisibility(0);
        this.fragment.fbAdView.setVisibility(8);
    }

    public final void onAdLoaded(Ad ad)
    {
        this.fragment.adView.setVisibility(8);
        this.fragment.fbAdView.setVisibility(0);
    }

    public final void onAdClicked(Ad ad)
    {
    }

    public final void onLoggingImpression(Ad ad)
    {
    }
}

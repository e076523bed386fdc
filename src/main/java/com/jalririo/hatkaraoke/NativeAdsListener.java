/*
 * When the native ad batch loads, has SongListFragment place the ads into its song list, then
 * refreshes the list adapter on the UI thread through NativeAdsRunnable.
 */
package com.jalririo.hatkaraoke;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdsManager;

final class NativeAdsListener implements NativeAdsManager.Listener
{
    final SongListFragment fragment;

    NativeAdsListener(SongListFragment fragment)
    {
        super();
        this.fragment = fragment;
    }

    public final void onAdsLoaded()
    {
        this.fragment.attachNativeAds();
        // The ads may arrive after the fragment has left its activity.
        if (this.fragment.getActivity() != null)
            this.fragment.getActivity().runOnUiThread(new NativeAdsRunnable(this));
    }

    /**
     * A failed batch leaves the songs without native ads.
     */
    public final void onAdError(AdError adError)
    {
    }
}

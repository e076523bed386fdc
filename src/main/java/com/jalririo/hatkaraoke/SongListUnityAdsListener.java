/*
 * Receives Unity Ads callbacks for the song list. Ready and start are written to the error log
 * with the callback's name as tag and message, finish and error are ignored, and the fragment
 * given to the constructor is not kept.
 */
package com.jalririo.hatkaraoke;

import android.util.Log;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

final class SongListUnityAdsListener implements IUnityAdsListener
{
    SongListUnityAdsListener(SongListFragment songListFragment)
    {
    }

    public final void onUnityAdsReady(String placementId)
    {
        Log.e("onUnityAdsReady", "onUnityAdsReady");
    }

    public final void onUnityAdsStart(String placementId)
    {
        Log.e("onUnityAdsStart", "onUnityAdsStart");
    }

    public final void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState)
    {
    }

    public final void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String message)
    {
    }
}

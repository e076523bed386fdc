/*
 * Runs on the UI thread to give the fragment's song list, which now carries native ads, back to
 * its adapter.
 */
package com.jalririo.hatkaraoke;

final class NativeAdsRunnable implements Runnable
{
    private NativeAdsListener listener;

    NativeAdsRunnable(NativeAdsListener listener)
    {
        super();
        this.listener = listener;
    }

    public final void run()
    {
        this.listener.fragment.songAdapter.setSongs(this.listener.fragment.songs);
    }
}

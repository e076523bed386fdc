package com.jalririo.hatkaraoke;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads one page of songs for the current tab into a copy of the fragment's songs list, which
 * onPostExecute makes the fragment's and passes to its adapter.
 */
final class PlaylistLoadTask extends AsyncTask {
    private ProgressDialog progressDialog;
    final SongListFragment fragment;

    PlaylistLoadTask(SongListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return fetchPlaylistSongs();
    }

    @Override
    protected final void onPostExecute(Object result) {
        ArrayList list = (ArrayList) result;
        fragment.loading = false;
        fragment.songs = list;
        // The dialog exists only when onPreExecute saw page 1, so dismissing it needs the same
        // check.
        if (fragment.page == 1) progressDialog.dismiss();
        fragment.attachNativeAds();
        // onPostExecute already runs on the UI thread, so the delivery runs at once, after
        // attachNativeAds.
        // A fragment left before the task finished has no activity any more.
        if (fragment.getActivity() != null)
            fragment.getActivity().runOnUiThread(new PlaylistDeliveryRunnable(this, list));
    }

    @Override
    protected final void onPreExecute() {
        // Page 1 starts from an empty list. Other values append to the songs already there.
        if (fragment.page == 1) {
            progressDialog = new ProgressDialog(fragment.getActivity());
            progressDialog.setMessage(fragment.getActivity().getString(R.string.loading));
            progressDialog.setCancelable(false);
            progressDialog.show();
            fragment.songs.clear();
        }
        fragment.loading = true;
    }

    private ArrayList<KaraokeSong> fetchPlaylistSongs() {
        // The page goes into a copy, so the list the adapter shows changes only on the UI thread.
        ArrayList<KaraokeSong> songs = new ArrayList<KaraokeSong>(fragment.songs);
        // An empty typeClip or an unknown tab leaves the list unchanged.
        if (fragment.typeClip.length() > 0) {
            if (fragment.typeClip.equals(AppUtils.newestTab) ||
                    fragment.typeClip.equals(AppUtils.categoryTab) ||
                    fragment.typeClip.equals(AppUtils.popularTab)) {
                String response = "";
                try {
                    ApiClient apiClient = new ApiClient();
                    String timeString = apiClient.fetchTimes();
                    // Example: local 1,000,500 and server 1,000,000 give an offset of 500.
                    long localTime = System.currentTimeMillis();
                    // Remember the offset between the local clock and the server clock
                    if (timeString.length() > 0)
                        Constants.SERVER_TIME_OFFSET = localTime - Long.valueOf(timeString);
                    String signature = RequestSigner.sign(Constants.ENCRYPTION_KEY, timeString);
                    response = apiClient.getSongByCategory(AppUtils.getLanguageCode(),
                            fragment.categoryId, fragment.page, 20, signature);
                } catch (Exception e) {
                    // Any failure here, including a non-numeric time string, leaves response empty
                    // and falls through to the local database.
                    e.printStackTrace();
                }
                if (response.length() > 0) {
                    try {
                        JSONArray jsonArray = new JSONArray(response);
                        int itemCount = jsonArray.length();
                        // A page shorter than the 20 requested is the last one. Keep this in step
                        // with the page size passed above.
                        if (itemCount < 20) fragment.endReached = true;
                        if (itemCount > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.optJSONObject(i);
                                KaraokeSong song = new KaraokeSong(jsonObject);
                                songs.add(song);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // No server response: fall back to the local database
                    LocalSongDb dbHandler = new LocalSongDb(fragment.getActivity());
                    // This replaces the list rather than appending, so earlier pages are
                    // dropped.
                    songs = dbHandler.querySongsByLanguage(
                            AppUtils.getLanguageCode());
                    dbHandler.close();
                    fragment.endReached = true;
                }
            } else if (fragment.typeClip.equals(AppUtils.yourRecordTab)) {
                // Local tabs read everything in one query, so the list is replaced and marked as
                // ended.
                LocalSongDb dbHandler = new LocalSongDb(fragment.getActivity());
                songs = dbHandler.querySongsByType(LocalSongDb.TYPE_RECORD);
                dbHandler.close();
                fragment.endReached = true;
            } else if (fragment.typeClip.equals(AppUtils.favTab)) {
                LocalSongDb dbHandler = new LocalSongDb(fragment.getActivity());
                songs = dbHandler.querySongsByType(LocalSongDb.TYPE_FAVORITE);
                dbHandler.close();
                fragment.endReached = true;
            } else if (fragment.typeClip.equals(AppUtils.recentTab)) {
                LocalSongDb dbHandler = new LocalSongDb(fragment.getActivity());
                songs = dbHandler.querySongsByType(LocalSongDb.TYPE_RECENT);
                dbHandler.close();
                fragment.endReached = true;
            }
        }
        return songs;
    }
}

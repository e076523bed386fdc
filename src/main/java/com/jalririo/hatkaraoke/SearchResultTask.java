package com.jalririo.hatkaraoke;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads one page of songs matching fragment.selectedAlpha into a copy of the fragment's songs
 * list, which onPostExecute makes the fragment's.
 */
final class SearchResultTask extends AsyncTask {
    private ProgressDialog progressDialog;
    final SongListFragment fragment;

    SearchResultTask(SongListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return fetchSearchResults();
    }

    @Override
    protected final void onPostExecute(Object result) {
        ArrayList list = (ArrayList) result;
        fragment.loading = false;
        fragment.songs = list;
        // The dialog exists only when onPreExecute saw page 1.
        if (fragment.page == 1) progressDialog.dismiss();
        fragment.attachNativeAds();
        // A fragment left before the task finished has no activity any more.
        if (fragment.getActivity() != null)
            fragment.getActivity().runOnUiThread(new SearchDeliveryRunnable(this, list));
    }

    @Override
    protected final void onPreExecute() {
        if (fragment.page == 1) {
            progressDialog = new ProgressDialog(fragment.getActivity());
            progressDialog.setMessage(fragment.getActivity().getString(R.string.loading));
            progressDialog.setCancelable(false);
            progressDialog.show();
            fragment.songs.clear();
        }
        fragment.loading = true;
    }

    private ArrayList<KaraokeSong> fetchSearchResults() {
        // The page goes into a copy, so the list the adapter shows changes only on the UI thread.
        ArrayList<KaraokeSong> songs = new ArrayList<KaraokeSong>(fragment.songs);
        String response = "";
        try {
            ApiClient apiClient = new ApiClient();
            String timeString = apiClient.fetchTimes();
            long localTime = System.currentTimeMillis();
            // Remember the offset between the local clock and the server clock
            if (timeString.length() > 0)
                Constants.SERVER_TIME_OFFSET = localTime - Long.valueOf(timeString);
            String signature = RequestSigner.sign(Constants.ENCRYPTION_KEY, timeString);
            response = apiClient.searchSong(AppUtils.getLanguageCode(), "",
                    fragment.selectedAlpha, fragment.page, 20, signature);
        } catch (Exception e) {
            // A failure leaves response empty. There is no local fallback here, so the list stays
            // as it was.
            e.printStackTrace();
        }
        if (response.length() > 0) {
            try {
                JSONArray jsonArray = new JSONArray(response);
                int itemCount = jsonArray.length();
                // Fewer than the 20 requested means this is the last page.
                if (itemCount < 20) fragment.endReached = true;
                if (itemCount > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.optJSONObject(i);
                        KaraokeSong song = new KaraokeSong(jsonObject);
                        songs.add(song);
                    }
                }
            } catch (Exception e) {
                // A parse error partway through keeps the songs added before it.
                e.printStackTrace();
            }
        }
        return songs;
    }
}

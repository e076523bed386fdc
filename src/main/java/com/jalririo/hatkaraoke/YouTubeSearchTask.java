/*
 * Searches songs by the fragment's search text one page at a time, and once the server has no more
 * pages, appends karaoke videos from a YouTube search. onPreExecute shows a progress dialog and
 * clears the list on page 1, sets the fragment's loading flag and hides the keyboard. The
 * background step fills a copy of the list. onPostExecute makes that copy the fragment's list,
 * attaches native ads and posts YouTubeDeliveryRunnable to hand it to the adapter.
 */
package com.jalririo.hatkaraoke;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.view.inputmethod.InputMethodManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

final class YouTubeSearchTask extends AsyncTask {
    /**
     * Created only in onPreExecute for page 1; onPostExecute dismisses it under the same page
     * check.
     */
    private ProgressDialog progressDialog;
    final SongListFragment fragment;

    YouTubeSearchTask(SongListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return fetchYouTubeResults();
    }

    @Override
    protected final void onPostExecute(Object result) {
        ArrayList list = (ArrayList) result;
        fragment.loading = false;
        // The background copy replaces the fragment's list, so the next page is copied from it and
        // appended to it.
        fragment.songs = list;
        if (fragment.page == 1) progressDialog.dismiss();
        fragment.attachNativeAds();
        // A fragment left before the task finished has no activity any more.
        if (fragment.getActivity() != null)
            fragment.getActivity().runOnUiThread(new YouTubeDeliveryRunnable(this, list));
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
        // Closes the soft keyboard of the search view's window when the search starts.
        InputMethodManager imm = (InputMethodManager) fragment.getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(fragment.searchView.getWindowToken(), 0);
    }

    private ArrayList<KaraokeSong> fetchYouTubeResults() {
        // The page goes into a copy, so the list the adapter shows changes only on the UI thread.
        ArrayList<KaraokeSong> songs = new ArrayList<KaraokeSong>(fragment.songs);
        // Because it starts empty, a failed time or search request leaves response empty, and that
        // sets endReached below.
        String response;
        try {
            response = "";
            try {
                ApiClient apiClient = new ApiClient();
                String timeString = apiClient.fetchTimes();
                // Example: local time 10500 and server time "10000" store an offset of 500.
                long localTime = System.currentTimeMillis();
                // Remember the offset between the local clock and the server clock
                if (timeString.length() > 0)
                    Constants.SERVER_TIME_OFFSET = localTime - Long.valueOf(timeString);
                String signature = RequestSigner.sign(Constants.ENCRYPTION_KEY, timeString);
                response = apiClient.searchSong(AppUtils.getLanguageCode(),
                        fragment.searchText, "", fragment.page, 20, signature);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (response.length() > 0) {
                // A parse error here jumps to the outer catch, so neither these songs nor YouTube
                // results are added.
                JSONArray jsonArray = new JSONArray(response);
                int itemCount = jsonArray.length();
                // Pages hold 20 songs. For example, 13 items mark the last page, so the YouTube
                // search below runs in this same call.
                if (itemCount < 20) fragment.endReached = true;
                if (itemCount > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.optJSONObject(i);
                        KaraokeSong song = new KaraokeSong(jsonObject);
                        songs.add(song);
                    }
                }
            } else fragment.endReached = true;
            // Once the server results are exhausted, append karaoke videos from YouTube search
            if (fragment.endReached) {
                new ApiClient();
                // The base address comes from the hatkaraoke.youtube.url system property when it
                // is set. Spaces in the search text become plus signs before +karaoke is added, so
                // "my song" becomes "my+song+karaoke".
                String youtubeResponse = ApiClient.searchYoutube(
                        System.getProperty("hatkaraoke.youtube.url", "https://www.googleapis.com/"),
                        fragment.searchText.replace(" ", "+") + "+karaoke",
                        "video", "YOUR_YOUTUBE_API_KEY", 20);
                JSONObject jsonObject = new JSONObject(youtubeResponse);
                JSONArray jsonArray = jsonObject.getJSONArray("items");
                for (int i = 0; i < jsonArray.length(); i++) {
                    // getString returns the nested object as JSON text, which is parsed again. A
                    // missing id, videoId, snippet or title throws and ends the loop.
                    JSONObject idObject = new JSONObject(jsonArray.getJSONObject(i).getString("id"));
                    String youtubeId = idObject.getString("videoId");
                    JSONObject snippetObject = new JSONObject(jsonArray.getJSONObject(i).getString("snippet"));
                    String videoTitle = snippetObject.getString("title");
                    KaraokeSong song = new KaraokeSong();
                    song.markAdClicked(true);
                    song.setSongId(0);
                    song.setYoutubeLink(youtubeId);
                    song.buildWatchUrl(youtubeId);
                    song.buildThumbnailUrl(youtubeId);
                    song.buildPreviewUrl(youtubeId);
                    song.setSongTitle(videoTitle);
                    song.setArtist("");
                    // Only the first YouTube entry is marked with markAdShown(true).
                    if (i == 0) song.markAdShown(true);
                    songs.add(song);
                }
            }
        } catch (Exception e) {
            // Songs added before a failure stay in the returned list, so a failure in the YouTube
            // step keeps the server results.
            e.printStackTrace();
        }
        return songs;
    }
}

/*
 * Loads one page of artists for the Artist screen off the UI thread. onPreExecute sets the
 * screen's loading flag and doInBackground signs and sends the request. onPostExecute clears the
 * flag, appends the parsed rows to the screen's list, sets allLoaded on a short page and refreshes
 * the adapter. The request is signed over a time string that estimates the server clock from a
 * stored offset, and the offset is fetched only while it is still 0.
 */
package com.jalririo.hatkaraoke;

import android.os.AsyncTask;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

final class ArtistLoadTask extends AsyncTask
{
    private Artist artist;

    ArtistLoadTask(Artist artist)
    {
        super();
        this.artist = artist;
    }

    protected final Object doInBackground(Object[] params)
    {
        return fetchArtists();
    }

    protected final void onPostExecute(Object resultObj)
    {
        String result = (String) resultObj;
        Log.e("value", "" + result);
        // Cleared before parsing, so a failed or unparsable response still leaves the screen out
        // of the loading state.
        this.artist.loading = false;
        try
        {
            // An empty result from a failed fetch makes the JSONArray constructor throw, so
            // nothing is added and the adapter is not notified.
            JSONArray array = new JSONArray(result);
            int length = array.length();
            // A page shorter than pageSize means the server has no more; for example, pageSize 20
            // with 13 rows returned sets allLoaded.
            if (length < this.artist.pageSize)
            {
                this.artist.allLoaded = true;
            }
            if (length > 0)
            {
                for (int i = 0; i < length; i++)
                {
                    JSONObject data = array.optJSONObject(i);
                    ArtistItem artistItem = new ArtistItem(data);
                    this.artist.artists.add(artistItem);
                }
            }
            this.artist.adapter.notifyDataSetChanged();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    protected final void onPreExecute()
    {
        this.artist.loading = true;
    }

    private String fetchArtists()
    {
        long currentTimeMillis;
        String timeTxt;
        String signature;
        ApiClient apiClient;
        String result = "";
        try
        {
            apiClient = new ApiClient();
            currentTimeMillis = System.currentTimeMillis();
            // With an offset of 500, a local clock of 1,000,500 gives the time text 1,000,000, the
            // estimated server time.
            if (Constants.SERVER_TIME_OFFSET != 0l)
            {
                timeTxt = "" + (currentTimeMillis - Constants.SERVER_TIME_OFFSET);
            }
            else
            {
                timeTxt = apiClient.fetchTimes();
                if (timeTxt.length() > 0)
                {
                    // Non-numeric text makes Long.valueOf throw, which the catch below absorbs,
                    // leaving the result empty.
                    long serverTime = Long.valueOf(timeTxt);
                    Constants.SERVER_TIME_OFFSET = currentTimeMillis - serverTime;
                }
            }
            signature = RequestSigner.sign(Constants.ENCRYPTION_KEY, timeTxt);
            // page and pageSize are read from the screen when the request is made, so the screen
            // must set them before execute.
            result = apiClient.getArtist(AppUtils.getLanguageCode(), this.artist.page, signature, this.artist.pageSize);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return result;
    }
}

/*
 * Fetches search suggestions for one query off the UI thread and installs them as the search
 * field's autocomplete adapter. doInBackground URL-encodes the query and calls
 * ApiClient.getSuggestion against a suggestion host that a system property can override.
 * onPostExecute runs on the UI thread, parses the reply and replaces the fragment's suggestions
 * list and adapter.
 */
package com.jalririo.hatkaraoke;

import android.os.AsyncTask;
import android.widget.ArrayAdapter;

import java.net.URLEncoder;

import org.json.JSONArray;

final class SuggestionTask extends AsyncTask
{
    private SongListFragment fragment;
    private String query;

    SuggestionTask(SongListFragment songListFragment, String string)
    {
        super();
        this.fragment = songListFragment;
        this.query = string;
    }

    protected final Object doInBackground(Object[] params)
    {
        return fetchSuggestions();
    }

    protected final void onPostExecute(Object resultObj)
    {
        String resultString = (String) resultObj;
        try
        {
            this.fragment.suggestions.clear();
            // The reply is read as a JSON array whose element 1 is the list of suggestions; for
            // example, ["abc",["abc one","abc two"]] yields two entries. An empty reply, or one
            // without element 1, throws here or at suggestion.length(). The exception is only
            // logged, so suggestions stays cleared and the previous adapter stays in place.
            JSONArray array = new JSONArray(resultString);
            JSONArray suggestion = array.optJSONArray(1);
            for (int i = 0; i < suggestion.length(); i++)
            {
                String title = suggestion.get(i).toString();
                this.fragment.suggestions.add(title);
            }

            String[] strings = new String[this.fragment.suggestions.size()];
            for (int j = 0; j < strings.length; j++)
                strings[j] = this.fragment.suggestions.get(j).toString();
            this.fragment.suggestAdapter = new ArrayAdapter<String>(this.fragment.getActivity(), android.R.layout.simple_expandable_list_item_1, strings);
            this.fragment.searchView.setAdapter(this.fragment.suggestAdapter);
        }
        catch (Exception e2)
        {
            e2.printStackTrace();
        }
    }

    protected final void onPreExecute()
    {
    }

    private String fetchSuggestions()
    {
        String r;
        ApiClient apiClient;
        String result = "";
        try
        {
            // Encoding as UTF-8 turns spaces into "+" and escapes reserved characters.
            String clientQuery = URLEncoder.encode(this.query, "UTF-8");
            apiClient = new ApiClient();
            r = apiClient.getSuggestion(System.getProperty("hatkaraoke.suggest.url", "http://suggestqueries.google.com/"), clientQuery);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            r = result;
        }
        return r;
    }
}

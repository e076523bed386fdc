/*
 * Handles a tap on an autocomplete suggestion the same way SearchEditorActionListener handles the
 * search key: it hides the keyboard, resets the alphabet label, takes the field's text as
 * searchText and restarts paging at page 1.
 */
package com.jalririo.hatkaraoke;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

final class SuggestionClickListener implements AdapterView.OnItemClickListener
{
    private SongListFragment fragment;

    SuggestionClickListener(SongListFragment songListFragment)
    {
        super();
        this.fragment = songListFragment;
    }

    public final void onItemClick(AdapterView adapterView, View view, int i, long l)
    {
        ((InputMethodManager) this.fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.fragment.searchView.getWindowToken(), 0);
        this.fragment.alphaText.setText(Constants.alphabet[Constants.alphabet.length - 1]);
        this.fragment.searchText = this.fragment.searchView.getText().toString();
        // AutoCompleteTextView has already put the chosen suggestion into the field, so this text
        // is the suggestion and the search branch runs; an empty field falls back to the default
        // playlist.
        if (this.fragment.searchText.length() > 0)
        {
            this.fragment.page = 1;
            this.fragment.endReached = false;
            this.fragment.loadType = "type_api_search";
            new YouTubeSearchTask(this.fragment).execute();
        }
        else
        {
            this.fragment.page = 1;
            this.fragment.endReached = false;
            this.fragment.loadType = "type_api_loadsong";
            new PlaylistLoadTask(this.fragment).execute();
        }
    }
}

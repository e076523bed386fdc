/*
 * Runs a search when the search field reports the keyboard's search or done action, or an Enter
 * key press. It hides the keyboard, resets the alphabet label to the last alphabet entry and
 * restarts paging at page 1. Non-empty text starts a YouTubeSearchTask; empty text reloads the
 * default list with PlaylistLoadTask. The loadType it sets tells SongListFragment.onScroll which
 * task to use for later pages.
 */
package com.jalririo.hatkaraoke;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

final class SearchEditorActionListener implements TextView.OnEditorActionListener
{
    private SongListFragment fragment;

    SearchEditorActionListener(SongListFragment songListFragment)
    {
        super();
        this.fragment = songListFragment;
    }

    public final boolean onEditorAction(TextView editText, int actionId, KeyEvent keyEvent)
    {
        boolean completed;

        // Because || short-circuits, the key-event test is evaluated only when actionId is neither
        // the search action nor the done action.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE || (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER))
        {
            ((InputMethodManager) this.fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.fragment.searchView.getWindowToken(), 0);
            this.fragment.alphaText.setText(Constants.alphabet[Constants.alphabet.length - 1]);
            this.fragment.searchText = this.fragment.searchView.getText().toString();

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
            completed = true;
        }
        else
        {
            // Returning false leaves any other action for the view to handle itself.
            completed = false;
        }
        return completed;
    }
}

/*
 * On every edit of the search field, shows the clear button only while the field holds text, and
 * fetches fresh autocomplete suggestions for the current text.
 */
package com.jalririo.hatkaraoke;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class SearchTextWatcher implements TextWatcher
{
    private SongListFragment fragment;

    SearchTextWatcher(SongListFragment songListFragment)
    {
        this.fragment = songListFragment;
    }

    public final void afterTextChanged(Editable editable)
    {
    }

    public final void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2)
    {
    }

    public final void onTextChanged(CharSequence charSequence, int i, int i1, int i2)
    {
        if (charSequence.length() == 0)
            this.fragment.clearButton.setVisibility(View.GONE);
        else
            this.fragment.clearButton.setVisibility(View.VISIBLE);
        // A new SuggestionTask starts on every keystroke, including when the field is emptied.
        // Each one rebuilds the suggestion adapter when it finishes.
        new SuggestionTask(this.fragment, charSequence.toString()).execute();
    }
}

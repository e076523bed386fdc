package com.jalririo.hatkaraoke;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * The letter grid of the song list: one cell for each entry of the alphabet it is given.
 */
final class AlphaAdapter extends ArrayAdapter<String> {
    AlphaAdapter(Context context, String[] letters) {
        super(context, R.layout.item_alpha, letters);
    }
}

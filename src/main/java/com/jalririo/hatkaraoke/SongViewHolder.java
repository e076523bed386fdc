/*
 * Holds the views of one song row (title, artist, thumbnail and two layouts) and the ImageLoader
 * singleton fetched when the holder is created.
 */
package com.jalririo.hatkaraoke;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

public final class SongViewHolder {
    TextView titleView;
    TextView artistView;
    ImageView thumbnailView;
    LinearLayout scoreLayout;
    LinearLayout actionLayout;
    ImageLoader imageLoader = ImageLoader.getInstance();
}

/*
 * Caches the name TextView of one artist row for ArtistAdapter.
 */
package com.jalririo.hatkaraoke;

import android.widget.TextView;

final class ArtistViewHolder
{
    TextView nameView;

    ArtistViewHolder(ArtistAdapter artistadapter)
    {
    }
}

/*
 * Holds a row's title view for YourSongListAdapter; the activity argument is not stored.
 */
package com.jalririo.hatkaraoke;

import android.widget.TextView;

final class YourSongViewHolder {
	TextView titleText;
	
	YourSongViewHolder(YourSongList_Kara5 activity){
	}
}

/*
 * Holds the views of one song row, including the native-ad block, so SongListAdapter can refill a
 * recycled row without calling findViewById again; the adapter argument is not stored.
 */
package com.jalririo.hatkaraoke;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class SongItemViewHolder {

	TextView headText;
	TextView titleText;
	TextView artistText;
	ImageView icon;
	TextView justSingText;
	TextView singAndRecordText;
	LinearLayout headLayout;
	LinearLayout nativeAdLayout;
	LinearLayout adChoiceLayout;
	ImageView nativeAdIcon;
	TextView nativeAdTitle;
	TextView nativeAdBody;
	TextView nativeAdSocialContext;
	TextView nativeAdCallToAction;

	SongItemViewHolder(SongListAdapter adapter){
	}
	
}

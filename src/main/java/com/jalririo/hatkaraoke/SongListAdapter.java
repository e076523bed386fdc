/*
 * Binds a list of KaraokeSong objects to song rows. Each getView call reuses or inflates a row,
 * then fills in the title, artist and a cached thumbnail. It shows a header strip whose colours
 * and label depend on the song's ad flags, wires the two sing buttons to launch listeners, and
 * fills a native ad block when the song carries one. setSongs swaps the backing list and triggers
 * a redraw.
 */
package com.jalririo.hatkaraoke;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.utils.L;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.NativeAd;

import java.util.ArrayList;

public final class SongListAdapter extends BaseAdapter {

	/**
	 * This is the universal image loader singleton, which must be initialised before displayImage
	 * is called.
	 */
	private ImageLoader imageLoader = ImageLoader.getInstance();
    Context context;
    private ArrayList<KaraokeSong> songs;
    private LayoutInflater inflater;
    /**
     * Holds the holder of the row bound last; every getView call reassigns it, so it is only
     * meaningful within one call.
     */
    private SongItemViewHolder holder;
    
    public SongListAdapter(ArrayList<KaraokeSong> theSongs, Context ctx){
        inflater=LayoutInflater.from(ctx);
        this.songs=theSongs;
        context = ctx;
        L.disableLogging();
    }
    
    public final int getCount() {
        return songs.size();
    }

    /**
     * Returns the position itself, not the song, so getItem callers receive an Integer.
     */
    public final Object getItem(int position) {
        return position;
    }

    public final long getItemId(int position) {
    	return position;
    }
    
    /**
     * The list is kept by reference, and any later changes to it appear after the next
     * notifyDataSetChanged.
     */
    public final void setSongs(ArrayList<KaraokeSong> theSongs){
        this.songs=theSongs;
        notifyDataSetChanged();
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
    	
    	if(convertView == null) {
    		convertView = inflater.inflate(R.layout.item_clip, null);
    		holder = new SongItemViewHolder(this);
    		holder.headLayout = (LinearLayout) convertView.findViewById(R.id.llHead);
    		holder.headText = (TextView) convertView.findViewById(R.id.txtHead);
    		holder.titleText = (TextView) convertView.findViewById(R.id.songTitle);
    		holder.artistText = (TextView) convertView.findViewById(R.id.songArtist);
    		holder.icon = (ImageView) convertView.findViewById(R.id.imgIcon);
    		holder.justSingText = (TextView) convertView.findViewById(R.id.txtJustSing);
    		holder.singAndRecordText = (TextView) convertView.findViewById(R.id.txtSingandRecord);
    		holder.nativeAdLayout = (LinearLayout) convertView.findViewById(R.id.layoutNativeAd);
    		holder.adChoiceLayout =  (LinearLayout) convertView.findViewById(R.id.layoutAdChoice);
    		holder.nativeAdIcon = (ImageView) convertView.findViewById(R.id.native_ad_icon);
    		holder.nativeAdTitle = (TextView) convertView.findViewById(R.id.native_ad_title);
    		holder.nativeAdBody = (TextView) convertView.findViewById(R.id.native_ad_body);
    		holder.nativeAdSocialContext = (TextView) convertView.findViewById(R.id.native_ad_social_context);
    		holder.nativeAdCallToAction = (TextView) convertView.findViewById(R.id.native_ad_call_to_action);
    		// The holder is stored as the row's tag, so the else branch can get it back when the
    		// row is recycled.
    		convertView.setTag(holder);
    	} else {
    		holder = (SongItemViewHolder)convertView.getTag();
    	}
    	
    	// position must be below songs.size(), which getCount guarantees while the list is unchanged.
    	KaraokeSong currSong = songs.get(position);
    	String title = currSong.getSongTitle();
		String artist = currSong.getArtist();
		holder.titleText.setText(title);
		holder.artistText.setText(artist);
		String link = songs.get(position).getThumbnailUrl();
        // Memory and disk caching let a row that scrolls back into view reuse its thumbnail
        // instead of downloading it again.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
        .cacheInMemory(true)
        .cacheOnDisk(true)
        .build();
        // The false flag tells the loader not to use the ImageView's measured size when it
        // decodes.
        ImageViewAware aw = new ImageViewAware(holder.icon, false);
        imageLoader.displayImage(link, aw, options, null, null);	
		
    	// The header has three cases: an ad that is shown and clicked gets the YouTube colours and
    	// label, an ad that is shown but not clicked gets the recommended ones, and any other song
    	// hides the header.
    	if(currSong.isAdShown()) {
    		if(currSong.isAdClicked()) {
    			holder.headLayout.setVisibility(View.VISIBLE);
    			holder.headLayout.setBackgroundColor(context.getResources().getColor(R.color.bg_youtube_search));
    			holder.headText.setTextColor(context.getResources().getColor(R.color.txt_youtube_search));
    			holder.headText.setText(context.getString(R.string.fromyoutube));
    		} else {
    			holder.headLayout.setBackgroundColor(context.getResources().getColor(R.color.bg_recommend_search));
    			holder.headLayout.setVisibility(View.VISIBLE);
    			holder.headText.setTextColor(context.getResources().getColor(R.color.txt_recommend_search));
    			holder.headText.setText(context.getString(R.string.recommended));

    		}
    	} else {
    		holder.headLayout.setVisibility(View.GONE);
    	}
    	
		// New listeners are set on every bind and replace the ones a recycled row had for its
		// previous song.
		holder.justSingText.setOnClickListener(new JustSingClickListener(this,currSong));
		holder.singAndRecordText.setOnClickListener(new SingAndRecordClickListener(this,currSong));
		NativeAd nativeAd = currSong.getNativeAd();
		// Hiding the block when there is no ad stops a recycled row from keeping the previous
		// song's ad.
		if(nativeAd != null) {
			holder.nativeAdLayout.setVisibility(View.VISIBLE);
			holder.nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
			holder.nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
			holder.nativeAdTitle.setText(nativeAd.getAdTitle());
			holder.nativeAdBody.setText(nativeAd.getAdBody());

			// Download and display the ad icon.
			NativeAd.Image adIcon = nativeAd.getAdIcon();
			NativeAd.downloadAndDisplayImage(adIcon, holder.nativeAdIcon);

			AdChoicesView adChoicesView = new AdChoicesView(context, nativeAd, true);
			// A recycled row drops the AdChoices view of its previous ad.
			holder.adChoiceLayout.removeAllViews();
			holder.adChoiceLayout.addView(adChoicesView, 0);

			// Makes the whole ad layout clickable and tracked for impressions by the ad SDK.
			nativeAd.registerViewForInteraction(holder.nativeAdLayout);
		} else {
			holder.nativeAdLayout.setVisibility(View.GONE);
		}
		
        return convertView;
    }

}

package com.jalririo.hatkaraoke;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Lists recorded songs. Each row shows the second string of a StringPair.
 */
final class YourSongListAdapter extends BaseAdapter {
    private YourSongList_Kara5 activity;
    private ArrayList<StringPair> songs;
    private LayoutInflater inflater;

    /**
     * This is a raw ArrayList, so its elements must be StringPair or getView throws
     * ClassCastException.
     */
    public YourSongListAdapter(YourSongList_Kara5 a, ArrayList theSongs){
    	activity = a;
        inflater=LayoutInflater.from(a.context);
        songs = theSongs;
    }

    @Override
    public final int getCount() {
        return songs.size();
    }

    @Override
    public final Object getItem(int arg0) {
        return arg0;
    }

    @Override
    public final long getItemId(int arg0) {
    	return arg0;
    }

    @Override
    public final View getView(int arg0, View arg1, ViewGroup arg2) {
    	YourSongViewHolder holder;
    	if(arg1 == null) {
    		// Passing the parent with attachToRoot false keeps the layout params declared in
    		// item_your_song.
    		arg1 = inflater.inflate(R.layout.item_your_song, arg2, false);
    		holder = new YourSongViewHolder(activity);
    		holder.titleText = (TextView) arg1.findViewById(R.id.songTitle);
    		arg1.findViewById(R.id.songLength);
    		arg1.setTag(holder);
    	} else {
    		holder = (YourSongViewHolder)arg1.getTag();
    	}
    	
    	StringPair currSong = songs.get(arg0);
    	String title = currSong.getSecond();
    	holder.titleText.setText(title);

        return arg1;
    }
}

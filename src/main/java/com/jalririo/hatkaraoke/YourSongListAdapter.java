/*
 * Shows the user's songs as rows of titles, taking each row's text from the second value of a
 * StringPair. getView reuses a row's tagged holder when it can and otherwise inflates
 * item_your_song.
 */
package com.jalririo.hatkaraoke;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

final class YourSongListAdapter extends BaseAdapter {
    private YourSongList_Kara5 activity;
    private ArrayList<StringPair> songs;
    private LayoutInflater inflater;

    /**
     * The raw ArrayList is stored as a StringPair list without a check, so an element of another
     * type only fails when getView casts it.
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
    public final Object getItem(int position) {
        // Returns the position, not the StringPair.
        return position;
    }

    @Override
    public final long getItemId(int position) {
    	return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
    	YourSongViewHolder holder;
    	if(convertView == null) {
    		// Passing the parent without attaching applies the row's XML layout params while
    		// leaving it to the ListView to add the row.
    		convertView = inflater.inflate(R.layout.item_your_song, parent, false);
    		holder = new YourSongViewHolder(activity);
    		holder.titleText = (TextView) convertView.findViewById(R.id.songTitle);
    		convertView.setTag(holder);
    	} else {
    		holder = (YourSongViewHolder)convertView.getTag();
    	}
    	
    	StringPair currSong = songs.get(position);
    	String title = currSong.getSecond();
    	holder.titleText.setText(title);

        return convertView;
    }
}

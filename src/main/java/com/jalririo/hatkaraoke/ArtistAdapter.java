/*
 * Supplies artist rows to a list view by inflating item_artist and showing each ArtistItem's name.
 * A recycled row carries its ArtistViewHolder in its tag, so the TextView lookup happens only when
 * the row is first inflated.
 */
package com.jalririo.hatkaraoke;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public final class ArtistAdapter extends BaseAdapter
{
    private LayoutInflater inflater;
    private ArrayList<ArtistItem> mItems;
    /**
     * Holds the holder of the row currently being bound; getView reassigns it on every call, so it
     * carries no state from one row to the next.
     */
    private ArtistViewHolder viewHolder;

    public ArtistAdapter(Context context, ArrayList<ArtistItem> items)
    {
        this.inflater = LayoutInflater.from(context);
        this.mItems = items;
    }

    @Override
    public final int getCount()
    {
        return this.mItems.size();
    }

    @Override
    public final Object getItem(int position)
    {
        return position;
    }

    @Override
    public final long getItemId(int position)
    {
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent)
    {
        if (convertView == null)
        {
            // Inflating with a null parent means the layout params of the row's root element are
            // not applied.
            convertView = this.inflater.inflate(R.layout.item_artist, null);
            this.viewHolder = new ArtistViewHolder(this);
            TextView nameView = (TextView) convertView.findViewById(R.id.txtName);
            this.viewHolder.nameView = nameView;
            convertView.setTag(this.viewHolder);
        }
        else
            this.viewHolder = (ArtistViewHolder) convertView.getTag();
        ArtistItem artistItem = this.mItems.get(position);
        String name = artistItem.name;
        this.viewHolder.nameView.setText(name);
        return convertView;
    }
}

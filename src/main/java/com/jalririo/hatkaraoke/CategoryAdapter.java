/*
 * Fills each category row of the drawer with that category's name.
 */
package com.jalririo.hatkaraoke;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The drawer's category rows, each showing the category's name.
 */
final class CategoryAdapter extends ArrayAdapter<CategoryItem> {
    CategoryAdapter(Context context, ArrayList<CategoryItem> categories) {
        super(context, R.layout.item_category, categories);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // ArrayAdapter inflates or reuses item_category and casts it to a TextView, so that
        // layout's root must be a TextView; setText then overwrites the default toString text.
        TextView nameView = (TextView) super.getView(position, convertView, parent);
        nameView.setText(getItem(position).getName());
        return nameView;
    }
}

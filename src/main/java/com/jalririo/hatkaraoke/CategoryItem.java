package com.jalririo.hatkaraoke;

import org.json.JSONObject;

/**
 * One song category (album) from the server, listed in the main screen's drawer.
 */
public final class CategoryItem {
    private final int id;
    private final String name;

    public CategoryItem(JSONObject json) {
        id = json.optInt("AlbumId");
        name = json.optString("AlbumName");
    }

    public final int getId() {
        return id;
    }

    public final String getName() {
        return name;
    }
}

package com.jalririo.hatkaraoke;

import org.json.JSONObject;

/**
 * One artist from the server, a row of the Artist screen.
 */
final class ArtistItem {
    final int id;
    final String name;

    ArtistItem(JSONObject json) {
        id = json.optInt("ArtistId");
        name = json.optString("ArtistName");
    }
}

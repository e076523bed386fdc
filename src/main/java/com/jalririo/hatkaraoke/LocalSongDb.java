/*
 * Keeps the Your Record, Favorite and Recent lists in one SQLite table, with a row's type column
 * telling which list it belongs to. Each public pair of add, remove and contains calls maps to one
 * type through shared private helpers. Offline songs are not stored here at all: they are parsed
 * from the asset on each request and filtered by language.
 */
package com.jalririo.hatkaraoke;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Scanner;

/**
 * The user's own song lists, keyed by YouTube link and list type (2 Your Record, 3 Favorite,
 * 4 Recent), newest first; and the offline catalogue that ships in assets/offline_songs.json.
 */
public final class LocalSongDb extends SQLiteOpenHelper {
    static final int TYPE_RECORD = 2;
    static final int TYPE_FAVORITE = 3;
    static final int TYPE_RECENT = 4;
    private Context context;

    public LocalSongDb(Context c) {
        // The schema version is 1 and onUpgrade does nothing, so any change to the table's columns
        // needs a version bump and upgrade code.
        super(c, "songs.db", null, 1);
        context = c;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The (youtube, type) key lets one song appear in several lists, but only once in each
        // list.
        db.execSQL("CREATE TABLE songs (youtube TEXT NOT NULL, type INTEGER NOT NULL, songId INTEGER,"
                + " title TEXT, artist TEXT, added INTEGER, PRIMARY KEY (youtube, type))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public final boolean isFavorite(String youtubeLink) {
        return contains(youtubeLink, TYPE_FAVORITE);
    }

    public final void addFavorite(KaraokeSong song) {
        add(song, TYPE_FAVORITE);
    }

    public final void removeFavorite(String youtubeLink) {
        remove(youtubeLink, TYPE_FAVORITE);
    }

    /**
     * containsSong, addSong and removeSong act on the Your Record list (type 2), not on Favorite.
     */
    public final boolean containsSong(String youtubeLink) {
        return contains(youtubeLink, TYPE_RECORD);
    }

    public final void addSong(KaraokeSong song) {
        add(song, TYPE_RECORD);
    }

    public final void removeSong(String youtubeLink) {
        remove(youtubeLink, TYPE_RECORD);
    }

    /**
     * Adding an already-recent song replaces its row with a fresh added time, which moves it to
     * the top.
     */
    public final void addRecent(KaraokeSong song) {
        add(song, TYPE_RECENT);
    }

    public final ArrayList<KaraokeSong> querySongsByType(int type) {
        ArrayList<KaraokeSong> songs = new ArrayList<KaraokeSong>();
        // rowid DESC breaks ties between rows added in the same millisecond, so the later insert
        // comes first.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT songId, title, artist, youtube FROM songs"
                + " WHERE type = ? ORDER BY added DESC, rowid DESC", new String[] { String.valueOf(type) });
        while (cursor.moveToNext()) {
            KaraokeSong song = new KaraokeSong();
            song.setSongId(cursor.getInt(0));
            song.setSongTitle(cursor.getString(1));
            song.setArtist(cursor.getString(2));
            song.setYoutubeLink(cursor.getString(3));
            // Thumbnail and preview URLs are not stored; they are rebuilt from the link on each
            // read.
            song.buildThumbnailUrl(song.getYoutubeLink());
            song.buildPreviewUrl(song.getYoutubeLink());
            songs.add(song);
        }
        cursor.close();
        return songs;
    }

    /**
     * The offline catalogue's songs in the given language; empty when none is there.
     */
    public final ArrayList<KaraokeSong> querySongsByLanguage(String language) {
        ArrayList<KaraokeSong> songs = new ArrayList<KaraokeSong>();
        try {
            // The whole asset is read and parsed on every call, with nothing cached.
            InputStream in = context.getAssets().open("offline_songs.json");
            // The "\A" delimiter makes the whole stream a single token; an empty asset makes
            // next() throw, which is caught, and the list comes back empty.
            JSONArray array = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            in.close();
            for (int i = 0; i < array.length(); i++) {
                JSONObject json = array.getJSONObject(i);
                // A null language throws inside the try and also yields an empty list.
                if (language.equals(json.optString("Language"))) {
                    songs.add(new KaraokeSong(json));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return songs;
    }

    private boolean contains(String youtubeLink, int type) {
        Cursor cursor = getReadableDatabase().rawQuery("SELECT 1 FROM songs WHERE youtube = ? AND type = ?",
                new String[] { youtubeLink, String.valueOf(type) });
        // moveToFirst is false when no row matches, so any match at all counts as present.
        boolean found = cursor.moveToFirst();
        cursor.close();
        return found;
    }

    private void add(KaraokeSong song, int type) {
        ContentValues values = new ContentValues();
        values.put("youtube", song.getYoutubeLink());
        values.put("type", type);
        values.put("songId", song.getSongId());
        values.put("title", song.getSongTitle());
        values.put("artist", song.getArtist());
        values.put("added", System.currentTimeMillis());
        // CONFLICT_REPLACE turns a repeated add into a refresh of the title, artist and added
        // time.
        getWritableDatabase().insertWithOnConflict("songs", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    private void remove(String youtubeLink, int type) {
        // Removing a link that is not in the list deletes nothing and raises no error.
        getWritableDatabase().delete("songs", "youtube = ? AND type = ?",
                new String[] { youtubeLink, String.valueOf(type) });
    }
}

package com.jalririo.hatkaraoke;

/**
 * Intent extras, preference keys, folders and request settings shared by the screens and tasks.
 */
public final class Constants {
    public static final String EXTRA_SONG_ID = "songId";
    public static final String EXTRA_ARTIST = "artist";
    public static final String EXTRA_SONG_TITLE = "songTitle";
    public static final String EXTRA_YOUTUBE_LINK = "youtubeLink";
    public static final String EXTRA_JUST_SING = "justSing";
    public static final String EXTRA_RECORDING_NAME = "recordingName";
    public static final String EXTRA_CONFIG = "config";

    // Each one-time interstitial has its own flag; Main_Kara5 clears them all when it goes away.
    public static final String KEY_SONG_AD_SHOWN = "songAdShown";
    public static final String KEY_PLAY_AD_SHOWN = "playAdShown";
    public static final String KEY_ARTIST_AD_SHOWN = "artistAdShown";
    public static final String KEY_EXIT_AD_SHOWN = "exitAdShown";

    // Joined to the external storage path with no separator, so each carries its own.
    public static final String APP_FOLDER = "/HatKaraoke";
    public static final String RECORD_FOLDER = APP_FOLDER + "/Record/";
    public static final String CLIP_FOLDER = RECORD_FOLDER;
    public static final String SAVED_FILE_PREFIX = "saved_";

    // The key each request's code is signed with.
    public static final String ENCRYPTION_KEY = "hatkaraoke";
    // Local clock minus server clock in milliseconds; 0 until the server time has been fetched.
    public static long SERVER_TIME_OFFSET = 0;

    // The letter filter; the last entry stands for all songs.
    public static final String[] alphabet = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J",
            "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "All" };
}

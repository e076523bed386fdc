/*
 * Selects the recordings of the details screen's song: names that start with its YouTube link, and
 * only files with content. An empty link matches nothing, although every name starts with "".
 */
package com.jalririo.hatkaraoke;

import java.io.File;
import java.io.FilenameFilter;

final class SongFileFilter implements FilenameFilter {
    private SingDetails_Kara5 activity;

    SongFileFilter(SingDetails_Kara5 singDetailsKara5) {
        this.activity = singDetailsKara5;
    }

    @Override
    public boolean accept(File dir, String name) {
        return (activity.song.getYoutubeLink().length() > 0) &&
                (name.startsWith("" + activity.song.getYoutubeLink())) && (new File(dir + "/" + name).length() > 0);
    }
}

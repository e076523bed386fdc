/*
 * Selects the singing screen's existing recordings of its song: names that begin with the YouTube
 * link and whose file is not empty.
 */
package com.jalririo.hatkaraoke;

import java.io.File;
import java.io.FilenameFilter;

final class SongPlayFileFilter implements FilenameFilter {
    private SingPlay_Kara5 activity;

    SongPlayFileFilter(SingPlay_Kara5 singPlayKara5) {
        this.activity = singPlayKara5;
    }

    @Override
    public boolean accept(File dir, String name) {
        return (name.startsWith(activity.song.getYoutubeLink())) && (new File(dir + "/" + name).length() > 0);
    }
}

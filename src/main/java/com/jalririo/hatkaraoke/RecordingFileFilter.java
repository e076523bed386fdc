/*
 * Picks the current song's recordings: names that start with its YouTube link, skipping files that
 * are empty on disk.
 */
package com.jalririo.hatkaraoke;

import java.io.File;
import java.io.FilenameFilter;

final class RecordingFileFilter implements FilenameFilter {
    private RePlay_Kara5 activity;

    RecordingFileFilter(RePlay_Kara5 replayKara5) {
        this.activity = replayKara5;
    }

    @Override
    public boolean accept(File dir, String name) {
        return (name.startsWith("" + activity.song.getYoutubeLink())) && (new File(dir + "/" + name).length() > 0);
    }
}

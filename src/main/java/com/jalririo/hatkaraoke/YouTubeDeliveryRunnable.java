/*
 * Runnable that YouTubeSearchTask.onPostExecute posts to pass the loaded song list to the task
 * fragment's adapter through setSongs.
 */
package com.jalririo.hatkaraoke;

import java.util.ArrayList;

final class YouTubeDeliveryRunnable implements Runnable {
    private YouTubeSearchTask task;
    private ArrayList songs;

    YouTubeDeliveryRunnable(YouTubeSearchTask task, ArrayList songs) {
        this.task = task;
        this.songs = songs;
    }

    @Override
    public final void run() {
        task.fragment.songAdapter.setSongs(songs);
    }
}

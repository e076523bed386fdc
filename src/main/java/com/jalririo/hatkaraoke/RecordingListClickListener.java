/*
 * Shows the current song's recordings in a chooser dialog, or a toast when there are none. Each
 * row is the song title plus a date taken from the file name. Rows follow the order of
 * activity.files, so RecordingSelectListener can map the tapped index back to a file.
 */
package com.jalririo.hatkaraoke;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

final class RecordingListClickListener implements View.OnClickListener {
    final RePlay_Kara5 activity;

    RecordingListClickListener(RePlay_Kara5 replayKara5) {
        activity = replayKara5;
    }

    @Override
    public void onClick(View v) {
        activity.loadFiles();
        if (activity.files.length > 0) {
            String[] strs = new String[activity.files.length];
            // Formats in the device's default locale and time zone, as the month abbreviation, the
            // day, then hours and minutes.
            SimpleDateFormat sdf = new SimpleDateFormat("MMM-dd HH:mm");

            int i = 0;
            for (File file : activity.files) {
                // The timestamp is read from the file name, trying several name layouts
                try {
                    // First layout: 13 timestamp digits followed by 5 characters, read from
                    // length-18 to length-5. For a 25-character name this reads characters 7 to
                    // 19. Names shorter than 18 characters throw and fall through to the next
                    // layout.
                    String ts = file.getName().substring(file.getName().length()
                            - 18, file.getName().length() - 5);
                    Date date = new Date(Long.parseLong(ts));
                    strs[i++] = activity.song.getSongTitle() + "\n" + sdf.format(date);
                } catch (Exception e) {
                    try {
                        // Second layout: the 13 digits are followed by 4 characters instead of 5.
                        String ts = file.getName().substring(file.getName().length()
                                - 17, file.getName().length() - 4);
                        Date date = new Date(Long.parseLong(ts));
                        strs[i++] = activity.song.getSongTitle() + "\n" + sdf.format(date);
                    } catch (Exception e2) {
                        try {
                            // Last layout: the name ends in the 13 digits. If this also fails, the
                            // row shows the file name, so each row stays at its file's index.
                            String ts = file.getName().substring(file.getName().length() - 13);
                            Date date = new Date(Long.parseLong(ts));
                            strs[i++] = activity.song.getSongTitle() + "\n" + sdf.format(date);
                        } catch (Exception e3) {
                            strs[i++] = activity.song.getSongTitle() + "\n" + file.getName();
                        }
                    }
                }
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setItems(strs, new RecordingSelectListener(this));
            builder.create().show();
        } else {
            Toast.makeText(activity, R.string.khongcobanghi, Toast.LENGTH_SHORT).show();
        }
    }
}

package com.jalririo.hatkaraoke;

import android.media.AudioRecord;
import android.util.Log;

import java.io.IOException;

/**
 * Runs at each AudioRecord period. It writes one buffer to the file, grows payloadSize and tracks
 * the peak sample.
 */
final class RecordUpdateListener implements AudioRecord.OnRecordPositionUpdateListener {
    private AudioRecorder recorder;

    RecordUpdateListener(AudioRecorder audioRecorder) {
        recorder = audioRecorder;
    }

    @Override
    public void onPeriodicNotification(AudioRecord record) {
        RecordUpdateListener recordUpdateListener;
        // The full buffer length is written and counted, whatever count read reports.
        this.recorder.audioRecord.read(this.recorder.buffer, 0, this.recorder.buffer.length); // Fill buffer
        try {
            this.recorder.randomAccessWriter.write(this.recorder.buffer);
            recordUpdateListener = this;
            // payloadSize is the number of sample-data bytes written so far.
            recordUpdateListener.recorder.payloadSize = recordUpdateListener.recorder.payloadSize + recordUpdateListener.recorder.buffer.length;
            short curr;
            int i;
            if (recordUpdateListener.recorder.bitsPerSample == 16) {
                // Two bytes per 16-bit sample, so a 4096-byte buffer holds 2048 samples. Byte
                // order is whatever bytesToShort uses.
                for (i = 0; i < recordUpdateListener.recorder.buffer.length / 2; i++) { // 16bit sample size
                    curr = recordUpdateListener.recorder.bytesToShort(recordUpdateListener.recorder.buffer[i * 2], recordUpdateListener.recorder.buffer[i * 2 + 1]);
                    if (curr > recordUpdateListener.recorder.maxAmplitude) {
                        recordUpdateListener.recorder.maxAmplitude = curr;
                    }
                }
                return;
            }
            // The 8-bit path compares signed byte values against the peak.
            for (i = 0; i < recordUpdateListener.recorder.buffer.length; i++) { // 8bit sample size
                if (recordUpdateListener.recorder.buffer[i] > recordUpdateListener.recorder.maxAmplitude) {
                    recordUpdateListener.recorder.maxAmplitude = recordUpdateListener.recorder.buffer[i];
                }
            }
        } catch (IOException e) {
            // If the write fails, this period's data is dropped and only logged. payloadSize and
            // the peak stay unchanged.
            Log.e(AudioRecorder.class.getName(), "Error occured in updateListener, recording is aborted");
        }
    }

    @Override
    public void onMarkerReached(AudioRecord record) {
        // NOT USED
    }
}

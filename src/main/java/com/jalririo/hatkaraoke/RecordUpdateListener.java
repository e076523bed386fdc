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
        // Only the bytes that read reports are written and counted; an error code writes nothing.
        int count = Math.max(0, this.recorder.audioRecord.read(this.recorder.buffer, 0, this.recorder.buffer.length)); // Fill buffer
        try {
            this.recorder.randomAccessWriter.write(this.recorder.buffer, 0, count);
            // payloadSize is the number of sample-data bytes written so far.
            this.recorder.payloadSize = this.recorder.payloadSize + count;
            short curr;
            int i;
            if (this.recorder.bitsPerSample == 16) {
                // Two bytes per 16-bit sample, so a 4096-byte buffer holds 2048 samples. Byte
                // order is whatever bytesToShort uses.
                for (i = 0; i < count / 2; i++) { // 16bit sample size
                    curr = this.recorder.bytesToShort(this.recorder.buffer[i * 2], this.recorder.buffer[i * 2 + 1]);
                    if (curr > this.recorder.maxAmplitude) {
                        this.recorder.maxAmplitude = curr;
                    }
                }
                return;
            }
            // 8-bit samples are unsigned, centred on 128.
            for (i = 0; i < count; i++) { // 8bit sample size
                if ((this.recorder.buffer[i] & 0xff) - 128 > this.recorder.maxAmplitude) {
                    this.recorder.maxAmplitude = (this.recorder.buffer[i] & 0xff) - 128;
                }
            }
        } catch (IOException e) {
            // If the write fails, the recording stops here. payloadSize and the peak stay
            // unchanged.
            record.stop();
            Log.e(AudioRecorder.class.getName(), "Error occured in updateListener, recording is aborted");
        }
    }

    @Override
    public void onMarkerReached(AudioRecord record) {
        // NOT USED
    }
}

/*
 * Writes each take through a fixed sequence of calls: prepare, then start, then stop. stop
 * releases the AudioRecord, so another take needs prepare again. The header is 44 bytes, with size
 * fields at offsets 4 and 40 that stop patches. payloadSize and maxAmplitude are package-visible
 * counters that start resets to zero.
 */
package com.jalririo.hatkaraoke;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Records 16-bit mono PCM from the microphone into a WAV file. prepare writes the header with
 * empty sizes, RecordUpdateListener appends each period's samples and tracks the peak, and stop
 * fills the sizes in.
 */
final class AudioRecorder {
    /**
     * Also written into the header as the sample rate, and multiplied by 2 bytes for its byte
     * rate.
     */
    private static final int SAMPLE_RATE = 44100;
    // One notification period: 120 ms of samples.
    private static final int FRAME_PERIOD = SAMPLE_RATE * 120 / 1000;

    final int bitsPerSample = 16;
    private final String filePath;
    AudioRecord audioRecord;
    byte[] buffer;
    RandomAccessFile randomAccessWriter;
    int payloadSize;
    int maxAmplitude;

    AudioRecorder(String path) {
        filePath = path;
    }

    final void prepare() {
        // 5292 samples of 2 bytes each gives 10584 bytes, one notification period's worth.
        buffer = new byte[FRAME_PERIOD * bitsPerSample / 8];
        // Holds at least two periods (21168 bytes), or the device minimum when that is larger.
        int bufferSize = Math.max(buffer.length * 2, AudioRecord.getMinBufferSize(SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT));
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        audioRecord.setRecordPositionUpdateListener(new RecordUpdateListener(this));
        // Fires the update listener every 5292 frames, about 120 ms.
        audioRecord.setPositionNotificationPeriod(FRAME_PERIOD);
        try {
            // "rw" creates the file when it is missing, and setLength(0) drops any older bytes at
            // the same path.
            randomAccessWriter = new RandomAccessFile(filePath, "rw");
            randomAccessWriter.setLength(0);
            // RandomAccessFile writes numbers big-endian, so each numeric field is byte-reversed
            // into WAV's little-endian order.
            randomAccessWriter.writeBytes("RIFF");
            randomAccessWriter.writeInt(0);
            randomAccessWriter.writeBytes("WAVEfmt ");
            // The fmt chunk is 16 bytes long for plain PCM.
            randomAccessWriter.writeInt(Integer.reverseBytes(16));
            randomAccessWriter.writeShort(Short.reverseBytes((short) 1)); // PCM
            randomAccessWriter.writeShort(Short.reverseBytes((short) 1)); // mono
            randomAccessWriter.writeInt(Integer.reverseBytes(SAMPLE_RATE));
            // The byte rate is 44100 × 2 = 88200 per second, and the block align below is 2 bytes
            // per mono frame.
            randomAccessWriter.writeInt(Integer.reverseBytes(SAMPLE_RATE * bitsPerSample / 8));
            randomAccessWriter.writeShort(Short.reverseBytes((short) (bitsPerSample / 8)));
            randomAccessWriter.writeShort(Short.reverseBytes((short) bitsPerSample));
            randomAccessWriter.writeBytes("data");
            // A placeholder for the data size at offset 40; the header ends here at byte 44.
            randomAccessWriter.writeInt(0);
        } catch (IOException e) {
            Log.e(AudioRecorder.class.getName(), "Could not write the header of " + filePath);
        }
    }

    final void start() {
        payloadSize = 0;
        maxAmplitude = 0;
        audioRecord.startRecording();
    }

    final void stop() {
        audioRecord.stop();
        audioRecord.release();
        try {
            randomAccessWriter.seek(4);
            // The RIFF size counts everything after its own 8 bytes; a 10584-byte payload gives 36
            // + 10584 = 10620.
            randomAccessWriter.writeInt(Integer.reverseBytes(36 + payloadSize));
            randomAccessWriter.seek(40);
            randomAccessWriter.writeInt(Integer.reverseBytes(payloadSize));
            randomAccessWriter.close();
        } catch (IOException e) {
            Log.e(AudioRecorder.class.getName(), "Could not finish " + filePath);
        }
    }

    /** One little-endian 16-bit sample from its two bytes. */
    final short bytesToShort(byte low, byte high) {
        // The low byte is masked so its sign does not spread; for example, low 0x34 and high 0xFF
        // give 0xFF34, which is -204.
        return (short) ((low & 0xff) | (high << 8));
    }
}

package com.velravik.sdk.device.buffer;

import com.velravik.sdk.device.bean.MediaDataPacket;
import com.velravik.sdk.device.constant.DataCode;

/**
 * Audio packet buffer that hands packets out no faster than one frame duration apart, so
 * bursts from the network play at their natural pace.
 */
public class AudioBufferManager {

    /**
     * Device audio is 8 kHz mono.
     */
    private static final int SAMPLE_RATE = 8000;

    private final StretchBuffer<MediaDataPacket> mBuffer = new StretchBuffer<>(20);
    private volatile long mStandardFrameDelay = 0;
    private long mLastReadTime = -1;

    public boolean hasInitStandardFrameDelay() {
        return mStandardFrameDelay > 0;
    }

    /**
     * Frame duration in ms from the codec and frame size: PCM has 2 bytes a sample, G.711 one,
     * e.g. 320 bytes of PCM last 20 ms. AAC frames hold 1024 samples.
     */
    public void initStandardFrameDelay(DataCode dataCode, int size) {
        int samples;
        if (dataCode == DataCode.PCM) {
            samples = size / 2;
        } else if (dataCode == DataCode.AAC) {
            samples = 1024;
        } else {
            samples = size;
        }
        mStandardFrameDelay = Math.max(1, samples * 1000L / SAMPLE_RATE);
    }

    public void write(MediaDataPacket packet) {
        mBuffer.write(packet);
    }

    /**
     * The next packet, waiting first until one frame duration has passed since the last read;
     * null when none arrived in time.
     */
    public MediaDataPacket read() {
        if (mLastReadTime > 0) {
            long wait = mLastReadTime + mStandardFrameDelay - System.currentTimeMillis();
            if (wait > 0) {
                try {
                    Thread.sleep(wait);
                } catch (InterruptedException e) {
                    return null;
                }
            }
        }
        MediaDataPacket packet = mBuffer.read();
        if (packet != null) {
            mLastReadTime = System.currentTimeMillis();
        }
        return packet;
    }

    public boolean isEmpty() {
        return mBuffer.isEmpty();
    }

    /**
     * Drops the buffered packets; the frame duration is taken again from the next packet.
     */
    public void clear() {
        mBuffer.clear();
        mStandardFrameDelay = 0;
        mLastReadTime = -1;
    }
}

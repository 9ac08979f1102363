package com.velravik.video.controller;

import java.util.ArrayDeque;

/**
 * Frame rate of a stream from the timestamps (ms) of its latest frames.
 */
public class FrameRateCalculateHelper {

    private final int mWindowSize;
    private final int mDefaultFrameRate;
    private final ArrayDeque<Long> mTimeStamps = new ArrayDeque<>();

    /**
     * @param channel          not used
     * @param windowSize       how many latest frames the rate is taken over
     * @param defaultFrameRate the rate reported before two frames with distinct times arrived
     */
    public FrameRateCalculateHelper(int channel, int windowSize, int defaultFrameRate) {
        mWindowSize = windowSize;
        mDefaultFrameRate = defaultFrameRate;
    }

    public synchronized void offer(long timeStamp) {
        mTimeStamps.addLast(timeStamp);
        while (mTimeStamps.size() > mWindowSize) {
            mTimeStamps.removeFirst();
        }
    }

    /**
     * E.g. 26 frames spread over 1000 ms give 25 fps.
     */
    public synchronized int getFrameRate() {
        if (mTimeStamps.size() < 2) {
            return mDefaultFrameRate;
        }
        long span = mTimeStamps.getLast() - mTimeStamps.getFirst();
        if (span <= 0) {
            return mDefaultFrameRate;
        }
        return Math.round((mTimeStamps.size() - 1) * 1000f / span);
    }

    public synchronized void clear() {
        mTimeStamps.clear();
    }
}

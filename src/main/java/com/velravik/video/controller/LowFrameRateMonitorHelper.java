package com.velravik.video.controller;

/**
 * Watches a stream's frame rate and reports once when it falls below the threshold; it reports
 * again only after the rate recovered.
 */
public class LowFrameRateMonitorHelper {

    /**
     * Below this many frames a second the picture is no longer fluent.
     */
    public static final int LOW_FRAME_RATE = 8;

    public interface OnLowFrameRateListener {
        void onLowFrameRate(String deviceId, int frameRate);
    }

    private final String mDeviceId;
    private final OnLowFrameRateListener mListener;
    private boolean mReported;

    public LowFrameRateMonitorHelper(String deviceId, OnLowFrameRateListener listener) {
        mDeviceId = deviceId;
        mListener = listener;
    }

    public void check(int frameRate) {
        if (frameRate < LOW_FRAME_RATE) {
            if (!mReported) {
                mReported = true;
                mListener.onLowFrameRate(mDeviceId, frameRate);
            }
        } else {
            mReported = false;
        }
    }
}

package com.velravik.video.controller;

/**
 * Counts a stream's bytes per second and reports each full second whose traffic stayed below
 * the threshold.
 */
public class TrafficMonitorHelper {

    /**
     * Below this many bytes a second the stream has about stalled.
     */
    public static final int LOW_TRAFFIC = 2 * 1024;

    public interface OnTrafficMonitorListener {
        void onLowTraffic(String deviceId, int bytesPerSecond);
    }

    private final String mDeviceId;
    private final OnTrafficMonitorListener mListener;
    private long mSecondStart = -1;
    private int mBytes;

    public TrafficMonitorHelper(String deviceId, OnTrafficMonitorListener listener) {
        mDeviceId = deviceId;
        mListener = listener;
    }

    public synchronized void add(int bytes) {
        long now = System.currentTimeMillis();
        if (mSecondStart < 0) {
            mSecondStart = now;
        } else if (now - mSecondStart >= 1000) {
            int perSecond = (int) (mBytes * 1000L / (now - mSecondStart));
            if (perSecond < LOW_TRAFFIC) {
                mListener.onLowTraffic(mDeviceId, perSecond);
            }
            mSecondStart = now;
            mBytes = 0;
        }
        mBytes += bytes;
    }
}

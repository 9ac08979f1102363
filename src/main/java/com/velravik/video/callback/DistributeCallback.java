package com.velravik.video.callback;

import com.velravik.sdk.device.bean.AvData;

/**
 * Receives the frames a DistributeController hands out.
 */
public interface DistributeCallback {
    void onDistributeAvData(String deviceId, AvData avData);

    /**
     * Distribution stopped; release what the frames were used for.
     */
    void release();
}

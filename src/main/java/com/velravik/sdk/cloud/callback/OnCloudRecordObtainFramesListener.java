package com.velravik.sdk.cloud.callback;

import com.velravik.video.jni.CloudPlayback;

/**
 * Frames taken from a cloud record, e.g. for a message picture.
 */
public interface OnCloudRecordObtainFramesListener {
    /**
     * @return true when enough frames were taken, which stops the playback
     */
    boolean onObtainFrameDatasCallback(String requestId, CloudPlayback.RecordFrameData frame);

    void onObtainFailed(String requestId);
}

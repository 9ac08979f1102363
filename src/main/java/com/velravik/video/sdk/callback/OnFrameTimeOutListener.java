package com.velravik.video.sdk.callback;

/**
 * No frame was rendered within the play timeout.
 */
public interface OnFrameTimeOutListener {
    void onFrameTimeOut();
}

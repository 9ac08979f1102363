package com.velravik.video.callback;

/**
 * Told when a stream's first key frame arrives, from which the picture can be decoded.
 */
public interface OnFigureOutFrameListener {
    void onFigureOutFrame(String deviceId, long timeStamp);
}

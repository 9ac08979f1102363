package com.velravik.video.callback;

/**
 * Result of starting a stream recording: 0 when the file was opened, else the native code.
 */
public interface OnRecordInitResultCallback {
    void onRecordInitResult(int result);
}

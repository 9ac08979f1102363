package com.velravik.sdk.cloud.callback;

/**
 * End of a cloud record playback.
 */
public interface OnCloudRecordPlaybackStateListener {
    void onPlaybackEnd();

    void onPlaybackError();
}

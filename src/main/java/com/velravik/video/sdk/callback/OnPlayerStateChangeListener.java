package com.velravik.video.sdk.callback;

/**
 * Render states of a channel.
 */
public interface OnPlayerStateChangeListener {
    void onVideoPlaying(int channel);

    void onVideoSizeChange(int channel, int width, int height);

    void onVideoTimout();
}

/*
 * Callbacks that report media state changes for recording (with a second count and a path), audio,
 * talk, video (with a message) and capture (with a path).
 */
package com.taltemex.freecam.velravik.device.play.listener;

import com.velravik.player.listener.MediaState;

public interface OnMediaStateListener {
    void onRecordStateChange(MediaState mediaState, int second, String path);

    void onAudioStateChange(MediaState mediaState);

    void onTalkStateChange(MediaState mediaState);

    void onVideoStateChange(String message, MediaState mediaState);

    void onCaptureStateChange(MediaState mediaState, String path);
}

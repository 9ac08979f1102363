/*
 * Callbacks for talk, record, capture, audio and video state changes. ControlManager's record
 * timer calls onRecordStateChange with RUNNING, the tick count and an empty path.
 */
package com.taltemex.freecam.velravik.device.record.listener;

import com.velravik.player.listener.MediaState;

public interface OnMediaStateListener {
    void onTalkStateChange(MediaState mediaState);

    void onRecordStateChange(MediaState mediaState, int recordCount, String path);

    void onCaptureStateChange(MediaState mediaState, String path);

    void onAudioStateChange(MediaState mediaState);

    void onVideoStateChange(String recordTime, MediaState mediaState);
}

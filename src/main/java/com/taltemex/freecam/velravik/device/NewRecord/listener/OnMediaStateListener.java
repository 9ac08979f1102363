package com.taltemex.freecam.velravik.device.NewRecord.listener;

import com.velravik.player.listener.MediaState;

/**
 * Player state changes pushed back to the UI layer.
 */
public interface OnMediaStateListener {
    /**
     * 视频播放
     *
     * @param deviceId
     * @param videoState
     */
    void onVideoStateChange(String deviceId, MediaState videoState);

    /**
     * 录像
     *
     * @param recordState
     * @param timeDelay
     * @param deviceId
     */
    void onRecordStateChange(MediaState recordState, int timeDelay, String deviceId);

    /**
     * 对讲
     *
     * @param talkState
     */
    void onTalkStateChange(MediaState talkState);

    /**
     * 声音
     *
     * @param audioState
     */
    void onAudioStateChange(MediaState audioState);


    /**
     * 拍照
     *
     * @param captureState
     * @param deviceId
     */
    void onCaptureStateChange(MediaState captureState, String deviceId);

}

/*
 * Starts the native CloudPlayback on a record path and forwards what it reports. Video frames are
 * unpacked into the RawLiveVideoReceiver, audio bytes go to the LiveAudioReceiver, and the end or
 * an error goes to the state listener. The public play methods differ only in where the path and
 * start offset come from and which receivers they pass on. The picture-catching ones pass no audio
 * receiver and no state listener. Each returns whether the native start succeeded.
 */
package com.velravik.sdk.cloud.player;

import android.text.TextUtils;

import com.velravik.sdk.cloud.callback.OnCloudRecordObtainFramesListener;
import com.velravik.sdk.cloud.callback.OnCloudRecordPlaybackStateListener;
import com.velravik.sdk.platform.constant.cloud.CloudRecordStorageType;
import com.velravik.sdk.platform.entity.cloud.CloudRecordPlayInfo;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.video.jni.CloudPlayback;

/**
 * Plays a cloud record through the native cloud player and hands out its raw frames.
 */
public class CloudRecordPlayback {

    /**
     * Gets the fields of each video frame unpacked from CloudPlayback.RecordFrameData, one call
     * per frame.
     */
    public interface RawLiveVideoReceiver {
        void onReceive(int channel, int format, long timeStamp, boolean isKeyFrame, byte[] data);

        /**
         * The record ended; the listener given to the play call, if any, was told already.
         */
        void onReceiveEnd(OnCloudRecordPlaybackStateListener playbackStateListener);
    }

    public interface LiveAudioReceiver {
        void onReceiveAudio(byte[] data);
    }

    /**
     * One native player per instance; every play call and stop go to this same player.
     */
    private final CloudPlayback mPlayback = new CloudPlayback();

    /**
     * True when the message carries the path of its record.
     */
    public static boolean isMsgLinkToRecord(PushMsg msg) {
        // A null message gives false instead of throwing.
        return msg != null && msg.isHasRecord() && !TextUtils.isEmpty(msg.getRecordPath());
    }

    public boolean playVideoRawByCloudRecordPlayInfo(CloudRecordStorageType type, CloudRecordPlayInfo info,
                                                     RawLiveVideoReceiver video, LiveAudioReceiver audio,
                                                     OnCloudRecordPlaybackStateListener stateListener) {
        // A null info gives false without touching the player; otherwise playback starts at the
        // info's offset.
        return info != null && play(info.getPath(), info.getOffset(), video, audio, stateListener);
    }

    /**
     * Plays the record only to hand its frames to the video receiver, which stops it once the
     * listener has enough.
     */
    public boolean playVideoToCatchPicByCloudRecordPlayInfo(CloudRecordStorageType type, CloudRecordPlayInfo info,
                                                            RawLiveVideoReceiver video,
                                                            OnCloudRecordObtainFramesListener listener) {
        return info != null && play(info.getPath(), info.getOffset(), video, null, null);
    }

    public boolean playVideoToCatchPicByPushMsg(CloudRecordStorageType type, PushMsg msg, RawLiveVideoReceiver video,
                                                OnCloudRecordObtainFramesListener listener) {
        // Records linked from a message are played from offset 0.
        return isMsgLinkToRecord(msg) && play(msg.getRecordPath(), 0, video, null, null);
    }

    private boolean play(String path, long offset, final RawLiveVideoReceiver video, final LiveAudioReceiver audio,
                         final OnCloudRecordPlaybackStateListener stateListener) {
        // A null or empty path gives false, and the native player is not started.
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        // The native start reports success as 0; any other code makes this method return false.
        return mPlayback.start(path, offset, new CloudPlayback.OnPlaybackCallback() {
            @Override
            public void onVideoFrame(CloudPlayback.RecordFrameData frame) {
                if (video != null) {
                    video.onReceive(frame.channel, frame.format, frame.timeStamp, frame.isKeyFrame, frame.data);
                }
            }

            @Override
            public void onAudioFrame(byte[] data) {
                if (audio != null) {
                    audio.onReceiveAudio(data);
                }
            }

            @Override
            public void onEnd() {
                // The listener is told first, so the receiver's onReceiveEnd can count on it
                // having heard of the end already.
                if (stateListener != null) {
                    stateListener.onPlaybackEnd();
                }
                if (video != null) {
                    video.onReceiveEnd(stateListener);
                }
            }

            @Override
            public void onError(int code) {
                // On an error only the state listener hears of it; the video receiver gets no
                // onReceiveEnd.
                if (stateListener != null) {
                    stateListener.onPlaybackError();
                }
            }
        }) == 0;
    }

    public void stop() {
        mPlayback.stop();
    }
}

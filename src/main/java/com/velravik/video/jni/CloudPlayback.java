package com.velravik.video.jni;

/**
 * The native cloud record player: it reads a record file from the cloud and hands out its frames
 * in order on its own thread.
 */
public class CloudPlayback {

    public static class RecordFrameData {
        public int channel;
        public int format;
        public long timeStamp;
        public boolean isKeyFrame;
        public byte[] data;
    }

    public interface OnPlaybackCallback {
        void onVideoFrame(RecordFrameData frame);

        void onAudioFrame(byte[] data);

        /**
         * The record was played to its end.
         */
        void onEnd();

        void onError(int code);
    }

    /**
     * Starts playing the record at path from offset (bytes) on; returns 0 when playback started.
     */
    public native int start(String path, long offset, OnPlaybackCallback callback);

    public native void stop();
}

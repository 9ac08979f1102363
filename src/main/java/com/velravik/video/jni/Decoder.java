package com.velravik.video.jni;

/**
 * The native video decoder of a stream. Decoded frames also go to the record callback, if one is
 * set, as native frame addresses the recorder writes and frees.
 */
public class Decoder {

    public interface OnRecordFrameCallback {
        void onRecordFrameCallback(int width, int height, byte[] videoFrame);

        void onRecordFrameCallback(long videoFrameAddr);

        int onRecordAudioFrameCallback(byte[] audioFrame);
    }

    /**
     * Opens the decoder for a codec ({@link com.velravik.sdk.device.constant.DataCode} value);
     * returns 0 on success.
     */
    public native int open(int codec);

    /**
     * Decodes one frame; returns 0 on success, -1 when it cannot be decoded (e.g. no key frame
     * yet).
     */
    public native int decode(byte[] frame, int size, boolean keyFrame);

    /**
     * Size of the last decoded picture, 0 before the first one.
     */
    public native int getWidth();

    public native int getHeight();

    public native void setOnRecordFrameCallback(OnRecordFrameCallback callback);

    public native void release();
}

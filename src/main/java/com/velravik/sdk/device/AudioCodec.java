package com.velravik.sdk.device;

/**
 * The native audio decoder: turns device audio frames into 16-bit PCM. Codecs are the
 * {@link com.velravik.sdk.device.constant.DataCode} values.
 */
public class AudioCodec {

    public native boolean isDecoderInited(int codec);

    /**
     * Returns 0 when the decoder for the codec is ready.
     */
    public native int openDecoder(int codec);

    /**
     * Decodes in_size bytes of in into out; returns the PCM byte count, or -1 on failure.
     */
    public native int decode(byte[] in, int in_size, byte[] out);
}

/*
 * Mutable value object that pairs a device ID with integer video and audio codec identifiers, the
 * form the per-device encode cache stores. Codec fields read as zero until they are set.
 */
package com.velravik.sdk.cloud.entity;

public class CloudEncodeInfo {

    private String mDevId;
    private int mVideoCodec;
    private int mAudioCodec;

    public String getDevId() {
        return mDevId;
    }

    public void setDevId(String mDevId) {
        this.mDevId = mDevId;
    }

    public int getVideoCodec() {
        return mVideoCodec;
    }

    public void setVideoCodec(int mVideoCodec) {
        this.mVideoCodec = mVideoCodec;
    }

    public int getAudioCodec() {
        return mAudioCodec;
    }

    public void setAudioCodec(int mAudioCodec) {
        this.mAudioCodec = mAudioCodec;
    }

}

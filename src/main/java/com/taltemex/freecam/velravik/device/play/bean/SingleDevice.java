/*
 * Holds one set of media states for a device played on a single channel. There is one field each
 * for video, audio, talk and record state. Every getter and setter ignores its chan argument. The
 * Builder copies the device fields into the VideoDevice base, storing cur_chan as chan_num, and
 * gives each state its initial IDLE value.
 */
package com.taltemex.freecam.velravik.device.play.bean;

import com.velravik.player.listener.MediaState;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.device.ProductType;

import java.util.List;

public class SingleDevice extends VideoDevice {

    /**
     * Shared by every channel number, because the chan argument is never read.
     */
    private MediaState mVideoState;
    private MediaState mAudioState;
    private MediaState mTalkState;
    private MediaState mRecordState;

    /**
     * Private, so the Builder is the only way to create an instance.
     */
    private SingleDevice() {
    }

    /**
     * For example, getVideoState(1) and getVideoState(7) return the same value.
     */
    @Override
    public MediaState getVideoState(int chan) {
        return mVideoState;
    }

    @Override
    public MediaState getAudioState(int chan) {
        return mAudioState;
    }

    @Override
    public MediaState getTalkState(int chan) {
        return mTalkState;
    }

    @Override
    public MediaState getRecordState(int chan) {
        return mRecordState;
    }

    @Override
    public void setVideoState(int chan, MediaState mediaState) {
        mVideoState = mediaState;
    }

    @Override
    public void setAudioState(int chan, MediaState mediaState) {
        mAudioState = mediaState;
    }

    @Override
    public void setTalkState(int chan, MediaState mediaState) {
        mTalkState = mediaState;
    }

    @Override
    public void setRecordState(int chan, MediaState mediaState) {
        mRecordState = mediaState;
    }

    /**
     * The four state fields are private and have no setters. Every built device therefore starts
     * with all states IDLE, and an unset int field is 0.
     */
    public static class Builder {
        String device_id;
        int cur_chan;
        List<ProductType> deviceType;
        int total_chan;
        int aviliable_chan;
        OnlineType onlineType;

        private MediaState mVideoState = MediaState.IDLE;
        private MediaState mAudioState = MediaState.IDLE;
        private MediaState mTalkState = MediaState.IDLE;
        private MediaState mRecordState = MediaState.IDLE;

        public Builder setDevice_id(String id) {
            device_id = id;
            return this;
        }

        public Builder setDeviceType(List<ProductType> types) {
            deviceType = types;
            return this;
        }

        /**
         * This value becomes the built device's chan_num.
         */
        public Builder setCur_chan(int cur) {
            cur_chan = cur;
            return this;
        }

        public Builder setTotal_chan(int total) {
            total_chan = total;
            return this;
        }

        public Builder setAviliable_chan(int aviliable) {
            aviliable_chan = aviliable;
            return this;
        }

        public Builder setOnlineType(OnlineType type) {
            onlineType = type;
            return this;
        }


        /**
         * Each call creates a new SingleDevice from the Builder's current values.
         */
        public SingleDevice build() {
            SingleDevice singleDevice = new SingleDevice();
            singleDevice.deviceType = deviceType;
            singleDevice.device_id = device_id;
            singleDevice.avilable_chan = aviliable_chan;
            singleDevice.chan_num = cur_chan;
            singleDevice.total_chan = total_chan;
            singleDevice.onlineType = onlineType;
            singleDevice.mRecordState = mRecordState;
            singleDevice.mVideoState = mVideoState;
            singleDevice.mAudioState = mAudioState;
            singleDevice.mTalkState = mTalkState;
            return singleDevice;
        }
    }
}

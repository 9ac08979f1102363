/*
 * Holds one set of media states for a device treated as single-channel, backing VideoDevice's
 * per-channel accessors with four plain fields. Every getter and setter ignores its channel
 * argument, so all channels read and write the same state. The private constructor means instances
 * come only from the nested Builder. build copies the shared device fields, stores the value from
 * setCur_chan in chan_num, and starts all four states at MediaState.IDLE.
 */
package com.taltemex.freecam.velravik.device.record.bean;

import com.velravik.player.listener.MediaState;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.device.ProductType;

import java.util.List;

public class SingleDevice extends VideoDevice {
    private MediaState mVideoState;
    private MediaState mAudioState;
    private MediaState mTalkState;
    private MediaState mRecordState;

    private SingleDevice() {}

    @Override
    public MediaState getVideoState(int channel) {
        // The channel argument is unused, so 0 and 7 return the same field.
        return mVideoState;
    }

    @Override
    public MediaState getAudioState(int channel) {
        return mAudioState;
    }

    @Override
    public MediaState getTalkState(int channel) {
        return mTalkState;
    }

    @Override
    public MediaState getRecordState(int channel) {
        return mRecordState;
    }

    @Override
    public void setVideoState(int channel, MediaState state) {
        // Overwrites the single shared state whatever the channel is, so setting channel 2 also
        // changes what channel 1 reads.
        this.mVideoState = state;
    }

    @Override
    public void setAudioState(int channel, MediaState state) {
        this.mAudioState = state;
    }

    @Override
    public void setTalkState(int channel, MediaState state) {
        this.mTalkState = state;
    }

    @Override
    public void setRecordState(int channel, MediaState state) {
        this.mRecordState = state;
    }

    public static class Builder{
        List<ProductType> deviceType;
        String device_id;
        int aviliable_chan;
        int total_chan;
        int cur_chan;
        OnlineType onlineType;

        /**
         * These defaults have no setters, so build always copies IDLE into the new device.
         */
        private MediaState mVideoState = MediaState.IDLE;
        private MediaState mAudioState = MediaState.IDLE;
        private MediaState mTalkState = MediaState.IDLE;
        private MediaState mRecordState = MediaState.IDLE;

        public SingleDevice.Builder setDevice_id(String device_id) {
            this.device_id = device_id;
            return this;
        }

        public SingleDevice.Builder setDeviceType(List<ProductType> deviceType) {
            this.deviceType = deviceType;
            return this;
        }


        public SingleDevice.Builder setCur_chan(int cur_chan) {
            this.cur_chan = cur_chan;
            return this;
        }


        public SingleDevice.Builder setTotal_chan(int total_chan) {
            this.total_chan = total_chan;
            return this;
        }

        public SingleDevice.Builder setAviliable_chan(int aviliable_chan) {
            this.aviliable_chan = aviliable_chan;
            return this;
        }

        public SingleDevice.Builder setOnlineType(OnlineType onlineType) {
            this.onlineType = onlineType;
            return this;
        }

        public SingleDevice build() {
            SingleDevice device = new SingleDevice();
            device.deviceType = deviceType;
            device.device_id = device_id;
            device.avilable_chan = aviliable_chan;
            // Unlike MultiDevice, where chan_num is the count used for seeding, here chan_num
            // receives the value from setCur_chan.
            device.chan_num = cur_chan;
            device.total_chan = total_chan;
            device.onlineType = onlineType;
            device.mRecordState = mRecordState;
            device.mVideoState = mVideoState;
            device.mAudioState = mAudioState;
            device.mTalkState = mTalkState;
            return device;
        }
    }
}

/*
 * Keeps media state separately for each channel of a device that has several. Four maps keyed by
 * channel number hold the video, audio, talk and record state. The Builder copies the device
 * fields into the VideoDevice base and seeds channels 1 through chan_num with IDLE in every map.
 * Getters return null for any channel that was never seeded or set.
 */
package com.taltemex.freecam.velravik.device.play.bean;

import android.support.v4.util.ArrayMap;

import com.velravik.player.listener.MediaState;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.device.ProductType;

import java.util.List;
import java.util.Map;

public class MultiDevice extends VideoDevice {

    /**
     * Keyed by boxed channel numbers; the other three maps follow the same layout.
     */
    private Map<Integer, MediaState> mVideoStateMap = new ArrayMap<>();
    private Map<Integer, MediaState> mAudioStateMap = new ArrayMap<>();
    private Map<Integer, MediaState> mTalkStateMap = new ArrayMap<>();
    private Map<Integer, MediaState> mRecordStateMap = new ArrayMap<>();

    /**
     * Package-private, so code outside this package obtains instances through the Builder.
     */
    MultiDevice() {
    }

    @Override
    public MediaState getVideoState(int chan) {
        return mVideoStateMap.get(chan);
    }

    @Override
    public MediaState getAudioState(int chan) {
        return mAudioStateMap.get(chan);
    }

    @Override
    public MediaState getTalkState(int chan) {
        return mTalkStateMap.get(chan);
    }

    @Override
    public MediaState getRecordState(int chan) {
        return mRecordStateMap.get(chan);
    }

    /**
     * put overwrites the previous state. A channel outside 1..chan_num is added as a new key
     * instead of being rejected.
     */
    @Override
    public void setVideoState(int chan, MediaState mediaState) {
        mVideoStateMap.put(chan, mediaState);
    }

    @Override
    public void setAudioState(int chan, MediaState mediaState) {
        mAudioStateMap.put(chan, mediaState);
    }

    @Override
    public void setTalkState(int chan, MediaState mediaState) {
        mTalkStateMap.put(chan, mediaState);
    }

    @Override
    public void setRecordState(int chan, MediaState mediaState) {
        mRecordStateMap.put(chan, mediaState);
    }

    /**
     * Each setter returns the Builder for chaining; an int that is never set stays 0 and an object
     * field stays null.
     */
    public static class Builder {
        String device_id;
        int chan_num;
        List<ProductType> deviceType;
        int total_chan;
        int aviliable_chan;
        OnlineType onlineType;

        public Builder setDevice_id(String id) {
            device_id = id;
            return this;
        }

        public Builder setDeviceType(List<ProductType> types) {
            deviceType = types;
            return this;
        }

        public Builder setChanNum(int chanNum) {
            chan_num = chanNum;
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


        public MultiDevice build() {
            MultiDevice multiDevice = new MultiDevice();
            multiDevice.deviceType = deviceType;
            multiDevice.device_id = device_id;
            // The Builder's aviliable_chan goes into the base field spelled avilable_chan.
            multiDevice.avilable_chan = aviliable_chan;
            multiDevice.chan_num = chan_num;
            multiDevice.total_chan = total_chan;
            multiDevice.onlineType = onlineType;
            // The channel count drives the seeding. With chan_num 3, keys 1, 2 and 3 get IDLE in
            // all four maps. With chan_num 0 or less, the loop does not run and the maps stay
            // empty.
            for (Integer i = 1; i <= chan_num; i++) {
                multiDevice.mRecordStateMap.put(i, MediaState.IDLE);
                multiDevice.mVideoStateMap.put(i, MediaState.IDLE);
                multiDevice.mAudioStateMap.put(i, MediaState.IDLE);
                multiDevice.mTalkStateMap.put(i, MediaState.IDLE);
            }
            return multiDevice;
        }
    }
}

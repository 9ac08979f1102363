/*
 * Keeps media state per channel for a multi-channel device by backing VideoDevice's abstract state
 * accessors with four maps keyed by channel number. The package-private constructor leaves the
 * maps empty. The nested Builder copies the shared VideoDevice fields and seeds channels 1 through
 * chan_num with MediaState.IDLE in all four maps. Getters look up the channel directly, so a
 * channel that was never seeded or set returns null. Setters add or overwrite an entry without
 * checking the channel against chan_num.
 */
package com.taltemex.freecam.velravik.device.record.bean;

import android.support.v4.util.ArrayMap;

import com.velravik.player.listener.MediaState;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.device.ProductType;

import java.util.List;
import java.util.Map;

public class MultiDevice extends VideoDevice {
    /**
     * Each map is keyed by channel number. build fills all four in step, but they can diverge
     * afterwards because each setter writes to one map only.
     */
    private Map<Integer, MediaState> mVideoStateMap = new ArrayMap<>();
    private Map<Integer, MediaState> mAudioStateMap = new ArrayMap<>();
    private Map<Integer, MediaState> mTalkStateMap = new ArrayMap<>();
    private Map<Integer, MediaState> mRecordStateMap = new ArrayMap<>();

    MultiDevice() {}

    @Override
    public MediaState getVideoState(int channel) {
        // The int channel is boxed to an Integer key. Because seeding starts at 1, a channel such
        // as 0 or chan_num + 1 has no entry and gets null.
        return mVideoStateMap.get(channel);
    }

    @Override
    public MediaState getAudioState(int channel) {
        return mAudioStateMap.get(channel);
    }

    @Override
    public MediaState getTalkState(int channel) {
        return mTalkStateMap.get(channel);
    }

    @Override
    public MediaState getRecordState(int channel) {
        return mRecordStateMap.get(channel);
    }

    @Override
    public void setVideoState(int channel, MediaState state) {
        // An unseeded channel gets a new entry, so the map can grow past chan_num.
        mVideoStateMap.put(channel, state);
    }

    @Override
    public void setAudioState(int channel, MediaState state) {
        mAudioStateMap.put(channel, state);
    }

    @Override
    public void setTalkState(int channel, MediaState state) {
        mTalkStateMap.put(channel, state);
    }

    @Override
    public void setRecordState(int channel, MediaState state) {
        mRecordStateMap.put(channel, state);
    }

    public static class Builder{
        List<ProductType> deviceType;
        String device_id;
        int aviliable_chan;
        int total_chan;
        int chan_num;
        OnlineType onlineType;

        public MultiDevice.Builder setDevice_id(String device_id) {
            this.device_id = device_id;
            return this;
        }

        public MultiDevice.Builder setDeviceType(List<ProductType> deviceType) {
            this.deviceType = deviceType;
            return this;
        }


        public MultiDevice.Builder setChanNum(int chanNum) {
            this.chan_num = chanNum;
            return this;
        }


        public MultiDevice.Builder setTotal_chan(int total_chan) {
            this.total_chan = total_chan;
            return this;
        }

        public MultiDevice.Builder setAviliable_chan(int aviliable_chan) {
            this.aviliable_chan = aviliable_chan;
            return this;
        }

        public MultiDevice.Builder setOnlineType(OnlineType onlineType) {
            this.onlineType = onlineType;
            return this;
        }

        public MultiDevice build() {
            MultiDevice device = new MultiDevice();
            device.deviceType = deviceType;
            device.device_id = device_id;
            device.avilable_chan = aviliable_chan;
            // Only chan_num controls how many channels the loop below seeds. total_chan and
            // aviliable_chan are copied and play no part in seeding.
            device.chan_num = chan_num;
            device.total_chan = total_chan;
            device.onlineType = onlineType;
            // Seeds channels 1 through chan_num inclusive. With chan_num 4 the keys are 1, 2, 3
            // and 4; with zero or a negative value nothing is seeded and every getter returns
            // null.
            for (Integer i = 1; i <= chan_num; i++) {
                device.mRecordStateMap.put(i,MediaState.IDLE);
                device.mVideoStateMap.put(i,MediaState.IDLE);
                device.mAudioStateMap.put(i,MediaState.IDLE);
                device.mTalkStateMap.put(i,MediaState.IDLE);
            }
            return device;
        }
    }
}

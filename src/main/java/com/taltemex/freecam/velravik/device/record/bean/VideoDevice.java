/*
 * Defines the device data that SingleDevice and MultiDevice share: public identity and channel
 * fields filled by their builders, plain getters, and abstract per-channel getters and setters for
 * video, audio, talk and record MediaState. Each subclass decides what the channel argument means;
 * MultiDevice keys its state by it, while SingleDevice ignores it.
 */
package com.taltemex.freecam.velravik.device.record.bean;

import com.velravik.player.listener.MediaState;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.device.ProductType;

import java.util.List;

public abstract class VideoDevice {
    public String device_id;
    public int chan_num;
    public int total_chan;
    public int avilable_chan;
    public List<ProductType> deviceType;
    public OnlineType onlineType;

    public OnlineType getOnlineType() {
        return onlineType;
    }

    public String getDevice_id() {
        return device_id;
    }

    public List<ProductType> getDeviceType() {
        return deviceType;
    }


    public int getChan_num() {
        return chan_num;
    }


    public int getTotal_chan() {
        return total_chan;
    }

    public int getAvilable_chan() {
        return avilable_chan;
    }

    /**
     * chan_num is the only field with a setter. Changing it later does not add or remove the map
     * entries MultiDevice seeded at build time.
     */
    public void setChan_num(int chan_num) {
        this.chan_num = chan_num;
    }

    public abstract MediaState getVideoState(int channel);

    public abstract MediaState getAudioState(int channel);

    public abstract MediaState getTalkState(int channel);

    public abstract MediaState getRecordState(int channel);

    public abstract void setVideoState(int channel, MediaState state);

    public abstract void setAudioState(int channel, MediaState state);

    public abstract void setTalkState(int channel, MediaState state);

    public abstract void setRecordState(int channel, MediaState state);
}

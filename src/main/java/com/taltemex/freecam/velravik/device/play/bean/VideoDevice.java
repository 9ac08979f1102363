/*
 * Base record for a playable device. It has public fields for the id, product types, channel
 * counts and online type, with plain getters. Abstract per-channel state accessors are implemented
 * by MultiDevice, which keeps one state per channel in maps, and by SingleDevice, which keeps one
 * state for all channels. The fields are public, and the subclass Builders assign them directly.
 */
package com.taltemex.freecam.velravik.device.play.bean;

import com.velravik.player.listener.MediaState;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.device.ProductType;

import java.util.List;

public abstract class VideoDevice {
    public String device_id;
    public List<ProductType> deviceType;
    /**
     * MultiDevice uses this as the number of channels seeded with IDLE; SingleDevice stores its
     * cur_chan here.
     */
    public int chan_num;
    public int total_chan;
    public int avilable_chan;
    public OnlineType onlineType;

    public String getDevice_id() {
        return device_id;
    }

    public List<ProductType> getDeviceType() {
        return deviceType;
    }

    public int getChan_num() {
        return chan_num;
    }

    /**
     * Changes only this field. MultiDevice's state maps are not reseeded when it is called.
     */
    public void setChan_num(int chan_num) {
        this.chan_num = chan_num;
    }

    public int getTotal_chan() {
        return total_chan;
    }

    public int getAvilable_chan() {
        return avilable_chan;
    }

    public OnlineType getOnlineType() {
        return onlineType;
    }

    /**
     * How chan is used depends on the subclass: MultiDevice looks it up as a map key, and
     * SingleDevice ignores it.
     */
    public abstract MediaState getVideoState(int chan);

    public abstract MediaState getAudioState(int chan);

    public abstract MediaState getTalkState(int chan);

    public abstract MediaState getRecordState(int chan);

    public abstract void setVideoState(int chan, MediaState mediaState);

    public abstract void setAudioState(int chan, MediaState mediaState);

    public abstract void setTalkState(int chan, MediaState mediaState);

    public abstract void setRecordState(int chan, MediaState mediaState);
}

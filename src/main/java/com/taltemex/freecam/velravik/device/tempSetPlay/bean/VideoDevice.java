/*
 * Holds the identity, channel counts, product types and online status of one video device, and
 * declares per-channel getters and setters for video, audio, record and talk media state that each
 * concrete device must supply. The fields are package-private and only chan_num has a setter, so
 * the other values are filled in by code in this package or by subclasses.
 */
package com.taltemex.freecam.velravik.device.tempSetPlay.bean;

import com.velravik.player.listener.MediaState;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.device.ProductType;

import java.util.List;

public abstract class VideoDevice {
    String device_id;
    int chan_num;
    int total_chan;
    int avilable_chan;
    List<ProductType> deviceType;
    OnlineType onlineType;

    /**
     * The channel argument selects whose state is read or written; its range and meaning are left
     * to the subclass.
     */
    public abstract MediaState getVideoState(int channel);

    public abstract MediaState getAudioState(int channel);

    public abstract void setVideoState(int channel, MediaState state);

    public abstract MediaState getRecordState(int channel);

    public abstract void setAudioState(int channel, MediaState state);

    public abstract void setRecordState(int channel, MediaState state);

    public abstract MediaState getTalkState(int channel);

    public abstract void setTalkState(int channel, MediaState state);

    public String getDevice_id() {
        return device_id;
    }

    public List<ProductType> getDeviceType() {
        return deviceType;
    }

    public int getChan_num() {
        return chan_num;
    }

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
}

package com.velravik.sdk.platform.entity.device;

import com.velravik.sdk.device.constant.DataCode;

import java.io.Serializable;

/**
 * Audio format of one direction of a device's audio, taken from its product config.
 */
public class AudioExtendData implements Serializable {
    private DataCode dataCode = DataCode.G711A;
    private int sampleRate = 8000;

    public void setDataCode(DataCode dataCode) {
        this.dataCode = dataCode;
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }
}

/*
 * Holds the six detection levels of a channel as AlarmLevel values, and inherits the status code
 * from BaseCmdResponse. Unlike the other responses here it has public setters as well as getters,
 * so callers can change the levels after the read. Its fields match SetAlarmRequest apart from the
 * channel and the PIR flag, so levels read here can be passed one by one into a write.
 */
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.constant.AlarmLevel;
import com.velravik.sdk.device.service.BaseCmdResponse;

/**
 * Detection levels of a channel.
 */
public class GetAlarmResponse extends BaseCmdResponse {
    /**
     * Each level is null until filled, and its getter then returns null.
     */
    AlarmLevel motion_detection;
    AlarmLevel pir_detection;
    AlarmLevel openi2o_detection;
    AlarmLevel shadow_detection;
    AlarmLevel smoke_detection;
    AlarmLevel other_detection;

    public AlarmLevel getMotion_detection() {
        return motion_detection;
    }

    public void setMotion_detection(AlarmLevel motion_detection) {
        this.motion_detection = motion_detection;
    }

    public AlarmLevel getPir_detection() {
        return pir_detection;
    }

    public void setPir_detection(AlarmLevel pir_detection) {
        this.pir_detection = pir_detection;
    }

    public AlarmLevel getOpeni2o_detection() {
        return openi2o_detection;
    }

    public void setOpeni2o_detection(AlarmLevel openi2o_detection) {
        this.openi2o_detection = openi2o_detection;
    }

    public AlarmLevel getShadow_detection() {
        return shadow_detection;
    }

    public void setShadow_detection(AlarmLevel shadow_detection) {
        this.shadow_detection = shadow_detection;
    }

    public AlarmLevel getSmoke_detection() {
        return smoke_detection;
    }

    public void setSmoke_detection(AlarmLevel smoke_detection) {
        this.smoke_detection = smoke_detection;
    }

    public AlarmLevel getOther_detection() {
        return other_detection;
    }

    public void setOther_detection(AlarmLevel other_detection) {
        this.other_detection = other_detection;
    }

    /**
     * Prints only the six levels; the inherited status code is not part of this string.
     */
    @Override
    public String toString() {
        return "GetAlarmResponse{" +
                "motion_detection=" + motion_detection +
                ", pir_detection=" + pir_detection +
                ", openi2o_detection=" + openi2o_detection +
                ", shadow_detection=" + shadow_detection +
                ", smoke_detection=" + smoke_detection +
                ", other_detection=" + other_detection +
                '}';
    }
}

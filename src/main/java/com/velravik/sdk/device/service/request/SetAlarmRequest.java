/*
 * Holds the channel, a PIR flag and six AlarmLevel values for a detection-level write, each set by
 * its own setter and printed by toString. It mirrors the six levels of GetAlarmResponse, so a read
 * result can be copied field by field into a write.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.constant.AlarmLevel;
import com.velravik.sdk.device.service.BaseCmdRequest;

/**
 * Sets the detection levels of a channel.
 */
public class SetAlarmRequest extends BaseCmdRequest {
    int ch_no;
    /**
     * A flag of its own next to pir_detection; neither setter touches the other, so both must be
     * set to match.
     */
    boolean has_pir_detection;
    /**
     * Each AlarmLevel stays null until its setter runs, and this class adds no checkNull override
     * for them.
     */
    AlarmLevel motion_detection;
    AlarmLevel pir_detection;
    AlarmLevel openi2o_detection;
    AlarmLevel shadow_detection;
    AlarmLevel smoke_detection;
    AlarmLevel other_detection;

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    public void setHas_pir_detection(boolean has_pir_detection) {
        this.has_pir_detection = has_pir_detection;
    }

    public void setMotion_detection(AlarmLevel motion_detection) {
        this.motion_detection = motion_detection;
    }

    public void setPir_detection(AlarmLevel pir_detection) {
        this.pir_detection = pir_detection;
    }

    public void setOpeni2o_detection(AlarmLevel openi2o_detection) {
        this.openi2o_detection = openi2o_detection;
    }

    public void setShadow_detection(AlarmLevel shadow_detection) {
        this.shadow_detection = shadow_detection;
    }

    public void setSmoke_detection(AlarmLevel smoke_detection) {
        this.smoke_detection = smoke_detection;
    }

    public void setOther_detection(AlarmLevel other_detection) {
        this.other_detection = other_detection;
    }

    /**
     * Unset levels print as null, which makes missing values visible in logs.
     */
    @Override
    public String toString() {
        return "SetAlarmRequest{" +
                "ch_no=" + ch_no +
                ", has_pir_detection=" + has_pir_detection +
                ", motion_detection=" + motion_detection +
                ", pir_detection=" + pir_detection +
                ", openi2o_detection=" + openi2o_detection +
                ", shadow_detection=" + shadow_detection +
                ", smoke_detection=" + smoke_detection +
                ", other_detection=" + other_detection +
                '}';
    }
}

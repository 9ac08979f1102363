/*
 * Holds the garage door opener's reply: the mode, the mode lock, the motor status, the RF program
 * value and two presence fields. Unlike the other responses, it has public setters, so callers can
 * change the object after the command fills it. RxHelper.findResponse selects it for a request
 * class named GetGarageDoorOpenerModeRequest.
 */
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.service.BaseCmdResponse;

public class GetGarageDoorOpenerModeResponse extends BaseCmdResponse {
    int mode;
    int mode_lock;
    int motor_status;
    int rf_program;
    /**
     * These two has_ fields are ints, not the booleans used in GetAlarmActionResponse. Their
     * getters and setters therefore take and return int.
     */
    int has_motor_status;
    int has_rf_program;

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getMode_lock() {
        return mode_lock;
    }

    public void setMode_lock(int mode_lock) {
        this.mode_lock = mode_lock;
    }

    public int getMotor_status() {
        return motor_status;
    }

    public void setMotor_status(int motor_status) {
        this.motor_status = motor_status;
    }

    public int getRf_program() {
        return rf_program;
    }

    public void setRf_program(int rf_program) {
        this.rf_program = rf_program;
    }

    public int getHas_motor_status() {
        return has_motor_status;
    }

    public void setHas_motor_status(int has_motor_status) {
        this.has_motor_status = has_motor_status;
    }

    public int getHas_rf_program() {
        return has_rf_program;
    }

    public void setHas_rf_program(int has_rf_program) {
        this.has_rf_program = has_rf_program;
    }


    @Override
    public String toString() {
        // Separates the fields with ';' rather than the ", " used by the other responses. Anything
        // that parses these log lines must allow for that.
        return "GetGarageDoorOpenerModeResponse{" +
                "mode=" + mode +
                ";"+"mode_lock=" + mode_lock +
                ";"+"motor_status=" + motor_status +
                ";"+"rf_program=" + rf_program +
                ";"+"has_motor_status=" + has_motor_status +
                ";"+"has_rf_program=" + has_rf_program +
                '}';
    }
}

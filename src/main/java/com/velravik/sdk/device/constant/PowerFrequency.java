package com.velravik.sdk.device.constant;

/**
 * Mains frequency the camera's anti-flicker setting follows.
 */
public enum PowerFrequency {
    _50HZ(50), _60HZ(60);

    private final int intVal;

    PowerFrequency(int value) {
        intVal = value;
    }

    public int intVal() {
        return intVal;
    }
}

/*
 * Maps the platform's device-id existence flag to an enum.
 */
package com.velravik.sdk.platform.constant.deviceinfo;

/**
 * Whether the platform knows a device id.
 */
public enum ExistedState {
    ID_NOT_EXISTED(0),
    EXISTED(1);

    private final int num;

    ExistedState(int num) {
        this.num = num;
    }

    public static ExistedState getExistedState(int num) {
        for (ExistedState value : values()) {
            if (value.num == num) {
                return value;
            }
        }
        // Any code but 1 reads as ID_NOT_EXISTED; getExistedState(2) gives ID_NOT_EXISTED.
        return ID_NOT_EXISTED;
    }
}

/*
 * Converts a device's added state between enum and platform code.
 */
package com.velravik.sdk.platform.constant.deviceinfo;

/**
 * Whether a device is added, and by whom.
 */
public enum AddedState {
    NOT_ADDED(0),
    SELF_ADDED(1),
    OTHER_ADDED(2);

    private final int num;

    AddedState(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    public static AddedState getAddedState(int num) {
        for (AddedState value : values()) {
            if (value.num == num) {
                return value;
            }
        }
        // Unknown codes read as NOT_ADDED, so getAddedState(3) gives NOT_ADDED, the same as code
        // 0.
        return NOT_ADDED;
    }
}

package com.velravik.sdk.platform.constant.device;

/**
 * How the account got the device: added it or received it as a share.
 */
public enum GetType {
    ADDED(1),
    SHARED(2);

    private final int num;

    GetType(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    public static GetType getGetType(int num) {
        for (GetType value : values()) {
            if (value.num == num) {
                return value;
            }
        }
        return ADDED;
    }
}

package com.velravik.sdk.platform.constant.device;

/**
 * Whether the device is shared: not shared, shared by the owner, shared to this account.
 */
public enum ShareType {
    NOT_SHARED(0),
    SHARE_OUT(1),
    SHARE_IN(2);

    private final int num;

    ShareType(int num) {
        this.num = num;
    }

    public static ShareType getShareType(int num) {
        for (ShareType value : values()) {
            if (value.num == num) {
                return value;
            }
        }
        return NOT_SHARED;
    }
}

/*
 * Converts device online states between enum and platform code.
 */
package com.velravik.sdk.platform.constant.device;

/**
 * Online state of a device as the platform reports it.
 */
public enum OnlineType {
    OFFLINE(0),
    ONLINE(1),
    SLEEP(2),
    SUSPEND(3),
    OTHER(-1);

    private final int num;

    OnlineType(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    public static OnlineType getOnlineType(int num) {
        for (OnlineType value : values()) {
            if (value.num == num) {
                return value;
            }
        }
        // OTHER carries code -1 and is also the fallback, so getOnlineType(7) and
        // getOnlineType(-1) both give OTHER.
        return OTHER;
    }
}

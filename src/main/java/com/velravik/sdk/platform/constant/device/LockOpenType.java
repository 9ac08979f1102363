/*
 * Maps a door lock's numeric opening method to an enum.
 */
package com.velravik.sdk.platform.constant.device;

/**
 * How a door lock was opened.
 */
public enum LockOpenType {
    PASSWORD(1),
    FINGERPRINT(2),
    CARD(3),
    KEY(4),
    REMOTE(5);

    private final int num;

    LockOpenType(int num) {
        this.num = num;
    }

    public static LockOpenType getLockOpenType(int num) {
        for (LockOpenType value : values()) {
            if (value.num == num) {
                return value;
            }
        }
        // Codes outside 1 to 5 fall back to REMOTE, so getLockOpenType(0) gives REMOTE.
        return REMOTE;
    }
}

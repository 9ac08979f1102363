/*
 * Maps a door lock's numeric exception code to an enum.
 */
package com.velravik.sdk.platform.constant.device;

/**
 * Exception a door lock reported.
 */
public enum LockExceptionType {
    NONE(0),
    PICKED(1),
    LOW_BATTERY(2),
    WRONG_PASSWORD(3);

    private final int num;

    LockExceptionType(int num) {
        this.num = num;
    }

    public static LockExceptionType getLockExceptionType(int num) {
        for (LockExceptionType value : values()) {
            if (value.num == num) {
                return value;
            }
        }
        // An unknown code falls back to NONE, so getLockExceptionType(9) reads as no exception at
        // all.
        return NONE;
    }
}

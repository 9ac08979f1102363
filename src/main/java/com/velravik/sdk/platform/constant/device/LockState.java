/*
 * Maps a door lock's numeric state to an enum.
 */
package com.velravik.sdk.platform.constant.device;

/**
 * State a door lock reported.
 */
public enum LockState {
    LOCKED(0),
    UNLOCKED(1);

    private final int num;

    LockState(int num) {
        this.num = num;
    }

    public static LockState getLockState(int num) {
        for (LockState value : values()) {
            if (value.num == num) {
                return value;
            }
        }
        // Anything but 1 reads as LOCKED; getLockState(2) gives LOCKED.
        return LOCKED;
    }
}

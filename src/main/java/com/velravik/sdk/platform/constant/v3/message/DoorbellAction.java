/*
 * Maps doorbell action codes 0 and 1 to RING and UNLOCK by scanning values().
 */
package com.velravik.sdk.platform.constant.v3.message;

/**
 * What was done at a doorbell.
 */
public enum DoorbellAction {
    RING(0),
    UNLOCK(1);

    private final int num;

    DoorbellAction(int num) {
        this.num = num;
    }

    public static DoorbellAction getDoorbellAction(int num) {
        for (DoorbellAction value : values()) {
            if (value.num == num) {
                return value;
            }
        }
        // Any other code, for example 2, falls back to RING.
        return RING;
    }
}

/*
 * Maps the platform's favourite flag to an enum.
 */
package com.velravik.sdk.platform.constant.device;

/**
 * Whether the user marked the device as a favourite.
 */
public enum CollectionType {
    NOT_COLLECTED(0),
    COLLECTED(1);

    private final int num;

    CollectionType(int num) {
        this.num = num;
    }

    public static CollectionType getCollectionType(int num) {
        for (CollectionType value : values()) {
            if (value.num == num) {
                return value;
            }
        }
        // Any code other than 0 or 1 reads as NOT_COLLECTED, so getCollectionType(-1) gives
        // NOT_COLLECTED.
        return NOT_COLLECTED;
    }
}

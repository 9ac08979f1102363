/*
 * Maps storage site codes 0 to 2 to NONE, CLOUD and SD_CARD through a linear scan of values().
 */
package com.velravik.sdk.platform.constant.v3.message;

/**
 * Where the recording of a message is stored.
 */
public enum RecordStoreSite {
    NONE(0),
    CLOUD(1),
    SD_CARD(2);

    private final int num;

    RecordStoreSite(int num) {
        this.num = num;
    }

    public static RecordStoreSite getRecordStoreSite(int num) {
        for (RecordStoreSite value : values()) {
            if (value.num == num) {
                return value;
            }
        }
        // Unrecognised codes, for example 3 or -1, fall back to NONE.
        return NONE;
    }
}

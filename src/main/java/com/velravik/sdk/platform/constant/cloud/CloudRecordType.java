/*
 * Maps the platform's numeric recording cause to an enum, with ALARM as the fallback.
 */
package com.velravik.sdk.platform.constant.cloud;

/**
 * Why a cloud recording was made.
 */
public enum CloudRecordType {
    ALARM(1),
    PLAN(2);

    private final int num;

    CloudRecordType(int num) {
        this.num = num;
    }

    public static CloudRecordType getCloudRecordType(int num) {
        for (CloudRecordType value : values()) {
            if (value.num == num) {
                return value;
            }
        }
        // Any code other than 1 or 2 gives ALARM, so getCloudRecordType(7) matches
        // getCloudRecordType(1).
        return ALARM;
    }
}

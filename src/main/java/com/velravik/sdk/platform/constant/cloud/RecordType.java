/*
 * Converts record kinds between enum and platform code both ways.
 */
package com.velravik.sdk.platform.constant.cloud;

/**
 * Kind of a recording shown in the record list.
 */
public enum RecordType {
    ALERT_RECORD(1),
    PLAN_RECORD(2);

    private final int num;

    RecordType(int num) {
        this.num = num;
    }

    public int getValue() {
        return num;
    }

    public static RecordType getType(int num) {
        for (RecordType value : values()) {
            if (value.num == num) {
                return value;
            }
        }
        // Unknown codes give ALERT_RECORD; known ones round-trip, so
        // getType(PLAN_RECORD.getValue()) returns PLAN_RECORD.
        return ALERT_RECORD;
    }
}

/*
 * Maps the integer alarm level codes 0 to 3 to constants by a linear scan of values().
 */
package com.velravik.sdk.platform.constant.v3.message;

/**
 * Sensitivity level that raised an alarm message.
 */
public enum AlarmLevel {
    Close(0),
    Low(1),
    Medium(2),
    High(3);

    private final int num;

    AlarmLevel(int num) {
        this.num = num;
    }

    public static AlarmLevel getAlarmLevel(int num) {
        for (AlarmLevel value : values()) {
            if (value.num == num) {
                return value;
            }
        }
        // Any unknown code, such as -1 or 4, yields Close.
        return Close;
    }
}

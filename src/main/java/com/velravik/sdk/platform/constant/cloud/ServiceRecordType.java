package com.velravik.sdk.platform.constant.cloud;

/**
 * What a cloud service records: alarms only or all the time.
 */
public enum ServiceRecordType {
    ALERT_RECORD(1),
    PLAN_RECORD(2);

    private final int num;

    ServiceRecordType(int num) {
        this.num = num;
    }

    public static ServiceRecordType getServiceRecordType(int num) {
        for (ServiceRecordType value : values()) {
            if (value.num == num) {
                return value;
            }
        }
        return ALERT_RECORD;
    }
}

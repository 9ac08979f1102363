/*
 * Converts cloud service kinds between enum and platform code.
 */
package com.velravik.sdk.platform.constant.cloud;

/**
 * Kind of cloud service, by device class.
 */
public enum ServiceType {
    ALL(0),
    IPCAM(1),
    DVR_NVR(2),
    DOORBELL(3),
    GARAGE_DOOR(4),
    PERSONAL_CLOUD_STORAGE(5);

    private final int num;

    ServiceType(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    public static ServiceType getServiceType(int num) {
        for (ServiceType value : values()) {
            if (value.num == num) {
                return value;
            }
        }
        // ALL is both code 0 and the fallback, so getServiceType(9) equals getServiceType(0) and
        // an unknown code cannot be told from ALL.
        return ALL;
    }
}

package com.velravik.sdk.platform.constant.cloud;

/**
 * Whether a cloud service was ever used on the device.
 */
public enum UseType {
    NOT_USED(0),
    USED(1);

    private final int num;

    UseType(int num) {
        this.num = num;
    }

    public static UseType getUseType(int num) {
        for (UseType value : values()) {
            if (value.num == num) {
                return value;
            }
        }
        return NOT_USED;
    }
}

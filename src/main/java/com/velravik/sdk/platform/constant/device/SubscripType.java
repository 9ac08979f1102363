package com.velravik.sdk.platform.constant.device;

/**
 * Whether an added device takes part in a cloud subscription.
 */
public enum SubscripType {
    NOT_SUPPORT_SUBSCRIPTION(0);

    private final int num;

    SubscripType(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}

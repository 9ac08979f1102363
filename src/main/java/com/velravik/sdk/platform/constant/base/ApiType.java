package com.velravik.sdk.platform.constant.base;

/**
 * Kind of platform core the app talks to (meta-data api_type).
 */
public enum ApiType {
    VIDEO(1);

    private final int num;

    ApiType(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    public static ApiType getApiType(int num) {
        for (ApiType type : values()) {
            if (type.num == num) {
                return type;
            }
        }
        return null;
    }
}

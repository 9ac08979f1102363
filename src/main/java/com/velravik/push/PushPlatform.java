package com.velravik.push;

/**
 * The push channels; value() is the number the platform's push selection uses.
 */
public enum PushPlatform {
    Velravik(0), XiaoMi(1), Huawei(2), FCM(3);

    private final int value;

    PushPlatform(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /** The platform with this number, or null for an unknown one. */
    public static PushPlatform getPlatform(int value) {
        for (PushPlatform p : values()) {
            if (p.value == value) {
                return p;
            }
        }
        return null;
    }
}

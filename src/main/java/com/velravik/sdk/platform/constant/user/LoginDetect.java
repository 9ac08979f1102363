package com.velravik.sdk.platform.constant.user;

/**
 * Whether the platform checks the login for an unusual phone.
 */
public enum LoginDetect {
    CLOSE(0);

    private final int num;

    LoginDetect(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}

package com.velravik.sdk.platform.constant.user;

/**
 * Purpose a verification code was sent for.
 */
public enum VerifyType {
    USER_REGIST_VERIFY(1),
    USER_FIND_PWD_VERIFY(2);

    private final int num;

    VerifyType(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}

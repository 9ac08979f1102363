/*
 * Gives the numeric code for each kind of account name through getNum.
 */
package com.velravik.sdk.platform.constant.user;

/**
 * Kind of account name.
 */
public enum UserType {
    PHONE(1),
    EMAIL(2);

    private final int num;

    UserType(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}

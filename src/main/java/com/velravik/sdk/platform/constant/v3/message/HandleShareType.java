/*
 * Gives the integer code sent for an answer to a share invitation: 1 to agree, 2 to refuse.
 */
package com.velravik.sdk.platform.constant.v3.message;

/**
 * Answer to a share invitation.
 */
public enum HandleShareType {
    AGREE(1),
    REFUSE(2);

    private final int num;

    HandleShareType(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}

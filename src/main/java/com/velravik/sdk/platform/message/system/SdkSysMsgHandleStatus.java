package com.velravik.sdk.platform.message.system;

/**
 * Whether the receiver answered a message that asks for an answer (a share invitation).
 */
public enum SdkSysMsgHandleStatus {
    UNHANDLED(0),
    AGREED(1),
    REFUSED(2),
    TIMEOUT(3);

    private final int code;

    SdkSysMsgHandleStatus(int code) {
        this.code = code;
    }

    public static SdkSysMsgHandleStatus status(int code) {
        for (SdkSysMsgHandleStatus status : values()) {
            if (status.code == code) {
                return status;
            }
        }
        return null;
    }
}

/*
 * Maps the platform's numeric cloud state of a channel to an enum.
 */
package com.velravik.sdk.platform.constant.cloud;

/**
 * Cloud recording state of a device channel.
 */
public enum CloudState {
    NOT_SUPPERT(0),
    NOT_OPEN(1),
    OPENED(2);

    private final int num;

    CloudState(int num) {
        this.num = num;
    }

    public static CloudState getCloudState(int num) {
        for (CloudState value : values()) {
            if (value.num == num) {
                return value;
            }
        }
        // Unknown codes fall back to NOT_OPEN, not NOT_SUPPERT: getCloudState(5) gives NOT_OPEN.
        return NOT_OPEN;
    }
}

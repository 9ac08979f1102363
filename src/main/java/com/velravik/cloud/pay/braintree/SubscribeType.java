package com.velravik.cloud.pay.braintree;

/**
 * State of a device's cloud subscription (the cycle state the platform reports).
 */
public enum SubscribeType {
    NO_SUBSCRIBE(0), ACTIVE(1), CANCELED(2), EXPIRED(3), PAST_DUE(4), PENDING(5);

    private final int value;

    SubscribeType(int value) {
        this.value = value;
    }

    /** The state with this number; an unknown number counts as no subscription. */
    public static SubscribeType type(int value) {
        for (SubscribeType t : values()) {
            if (t.value == value) {
                return t;
            }
        }
        return NO_SUBSCRIBE;
    }
}

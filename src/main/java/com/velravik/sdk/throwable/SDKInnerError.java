package com.velravik.sdk.throwable;

/**
 * Failure inside the SDK (I/O, reflection) while making a platform call.
 */
public class SDKInnerError extends RuntimeException {
    public SDKInnerError(String message) {
        super(message);
    }
}

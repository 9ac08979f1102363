package com.velravik.sdk.throwable;

/**
 * Unsuccessful HTTP status of a platform call.
 */
public class HttpError extends RuntimeException {
    public HttpError(int code, String message) {
        super(code + " " + message);
    }
}

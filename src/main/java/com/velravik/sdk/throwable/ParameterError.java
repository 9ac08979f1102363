package com.velravik.sdk.throwable;

/**
 * A request failed its parameter check and was not sent.
 */
public class ParameterError extends RuntimeException {
    public ParameterError() {
        super("Request parameters are invalid");
    }
}

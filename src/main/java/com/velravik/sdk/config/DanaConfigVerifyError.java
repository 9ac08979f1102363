package com.velravik.sdk.config;

/**
 * The conf asset is missing or malformed.
 */
public class DanaConfigVerifyError extends Exception {
    public DanaConfigVerifyError(String message) {
        super(message);
    }
}

package com.velravik.sdk.netstate.exception;

/**
 * The Wi-Fi network is not among those the phone was connected to.
 */
public class SSidNotFoundException extends Exception {

    public SSidNotFoundException(String message) {
        super(message);
    }
}

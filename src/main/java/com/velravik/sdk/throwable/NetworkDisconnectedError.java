package com.velravik.sdk.throwable;

/**
 * The phone has no network, so the platform call was not made.
 */
public class NetworkDisconnectedError extends RuntimeException {
    public NetworkDisconnectedError() {
        super("Network disconnected");
    }
}

package com.velravik.sdk;

/**
 * Build-wide SDK settings.
 */
public class VelravikSDKConfig {

    public enum SdkState {
        DEBUG,
        RELEASE
    }

    /**
     * RELEASE keeps request and response bodies (tokens, passwords) out of the log.
     */
    public static SdkState SDK_STATE = SdkState.RELEASE;
}

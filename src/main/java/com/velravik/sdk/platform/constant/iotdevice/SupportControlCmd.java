package com.velravik.sdk.platform.constant.iotdevice;

/**
 * Control commands an IoT device function can run through the platform.
 */
public enum SupportControlCmd {
}

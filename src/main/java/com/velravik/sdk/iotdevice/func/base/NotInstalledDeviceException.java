package com.velravik.sdk.iotdevice.func.base;

/**
 * The function was used before it was installed on a device.
 */
public class NotInstalledDeviceException extends Exception {
}

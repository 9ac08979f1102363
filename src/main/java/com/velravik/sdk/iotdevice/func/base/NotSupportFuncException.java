package com.velravik.sdk.iotdevice.func.base;

/**
 * The device does not offer the function.
 */
public class NotSupportFuncException extends Exception {
}

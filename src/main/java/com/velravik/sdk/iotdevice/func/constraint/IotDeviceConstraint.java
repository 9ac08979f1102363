package com.velravik.sdk.iotdevice.func.constraint;

/**
 * Limits the platform sets on one control command of a device function; devices keep them per
 * function class and command.
 */
public class IotDeviceConstraint {
}

package com.velravik.sdk.iotdevice.func.entity;

/**
 * A timed task of an IoT device, sent to the device in its byte form.
 */
public abstract class AbstractTimeTask {

    public abstract byte[] convertThisToBytes();
}

package com.velravik.sdk.device.service;

/**
 * Base of the command requests; field names match the native structures.
 */
public class BaseCmdRequest {

    /**
     * True when a field the device needs is missing; requests with only number fields are always
     * complete.
     */
    public boolean checkNull() {
        return false;
    }
}

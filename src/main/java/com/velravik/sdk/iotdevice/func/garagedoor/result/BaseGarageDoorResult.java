package com.velravik.sdk.iotdevice.func.garagedoor.result;

/**
 * JSON answer of a garage door opener; request_id is that of the request.
 */
public class BaseGarageDoorResult {
    private int request_id;

    public void setRequestId(int requestId) {
        this.request_id = requestId;
    }
}

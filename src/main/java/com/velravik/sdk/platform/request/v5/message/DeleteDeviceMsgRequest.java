/*
 * Builds the "DeleteDeviceMsg" request for one device. It carries the device id and a list of Long
 * creation times, both stored by reference as passed.
 */
package com.velravik.sdk.platform.request.v5.message;

import com.velravik.sdk.platform.base.V5BaseRequest;

import java.util.List;

public class DeleteDeviceMsgRequest extends V5BaseRequest {

    private Body body = new Body();

    class Body {
        public String device_id;

        List<Long> create_times;
    }

    public DeleteDeviceMsgRequest(int requestId, String deviceId, List<Long> createTimes) {
        super("DeleteDeviceMsg", requestId);
        body.device_id = deviceId;
        body.create_times = createTimes;
    }
}

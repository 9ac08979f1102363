package com.velravik.sdk.platform.request.iotdevice;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Reads usage statistics of a device.
 */
public class GetDataStatisticsRequest extends BaseRequest {
    public Body body = new Body();

    public GetDataStatisticsRequest(int requestId, String deviceId) {
        super("GetDataStatistics", requestId);
        body.device_id = deviceId;
    }

    public static class Body {
        public String device_id;
    }
}

/*
 * Builds the request from its operation name, request id, device id and language. The constructor
 * fills the body at once, passing nulls through as given.
 */
package com.velravik.sdk.cloud.v5;

import com.velravik.sdk.platform.base.V5BaseRequest;

/**
 * Lists the promotional cloud services offered for a device.
 */
public class GetActivityServiceListRequest extends V5BaseRequest {
    public Body body = new Body();

    public GetActivityServiceListRequest(int requestId, String deviceId, String language) {
        super("GetActivityServiceList", requestId);
        body.device_id = deviceId;
        body.lang = language;
    }

    public static class Body {
        public String device_id;
        public String lang;
    }
}

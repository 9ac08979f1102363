package com.velravik.sdk.platform.share;

import com.velravik.sdk.platform.base.V5BaseRequest;

/**
 * Takes back every share of the own devices with an account.
 */
public class DelDeviceSharerRequest extends V5BaseRequest {
    public Body body = new Body();

    public DelDeviceSharerRequest(int requestId, String userName) {
        super("DelDeviceSharer", requestId);
        body.user_name = userName;
    }

    public static class Body {
        public String user_name;
    }
}

package com.velravik.sdk.platform.request.device;

import com.velravik.sdk.platform.base.V5BaseRequest;

/**
 * Lists the devices of the account (own and shared to it), one page at a time.
 */
public class UserDeviceListRequest extends V5BaseRequest {
    public Body body = new Body();

    public UserDeviceListRequest(int requestId, int page, int pageSize) {
        super("UserDeviceList", requestId, page, pageSize);
    }

    public static class Body {
    }
}

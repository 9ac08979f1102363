package com.velravik.sdk.platform.share;

import com.velravik.sdk.platform.base.V5BaseRequest;

/**
 * Lists the accounts the own devices are shared with.
 */
public class ListDeviceSharerRequest extends V5BaseRequest {
    public Body body = new Body();

    public ListDeviceSharerRequest(int requestId) {
        super("ListDeviceSharer", requestId);
    }

    public static class Body {
    }
}

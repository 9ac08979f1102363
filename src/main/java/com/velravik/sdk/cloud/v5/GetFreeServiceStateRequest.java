package com.velravik.sdk.cloud.v5;

import com.velravik.sdk.platform.base.V5BaseRequest;

/**
 * Asks whether the account can still take the free cloud service.
 */
public class GetFreeServiceStateRequest extends V5BaseRequest {
    public Body body = new Body();

    public GetFreeServiceStateRequest(int requestId) {
        super("GetFreeServiceState", requestId);
    }

    public static class Body {
    }
}

/*
 * Platform request for the action named IsBraintreeEnabled, carrying only the request ID and an
 * empty body.
 */
package com.velravik.sdk.cloud.v5;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class AutoPaySupportRequest extends V5BaseRequest {
    private Body body;


    public AutoPaySupportRequest(int requestId) {
        super("IsBraintreeEnabled", requestId);
    }


    class Body {

    }
}

/*
 * Builds the "DelDeviceMsg" request; its body carries the given message ids.
 */
package com.velravik.sdk.platform.request.v5.message;

import com.velravik.sdk.platform.base.V5BaseRequest;

import java.util.List;

@SuppressWarnings("all")
public class DelDevMsgRequest extends V5BaseRequest {

    class Body {

        List<String> msg_ids;
    }

    public DelDevMsgRequest(int request_id, List<String> msg_ids) {
        super("DelDeviceMsg", request_id);
        // The body field is declared below, but field initializers run before the constructor
        // body, so it is already non-null here.
        body.msg_ids = msg_ids;
    }

    public Body body = new Body();

}

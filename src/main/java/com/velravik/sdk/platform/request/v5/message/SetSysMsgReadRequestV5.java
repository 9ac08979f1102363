/*
 * Builds the SetSysMsgRead call. The call name and request id go to V5BaseRequest, and the message
 * id is placed in body unchanged.
 */
package com.velravik.sdk.platform.request.v5.message;

import com.velravik.sdk.platform.base.V5BaseRequest;

/**
 * Marks a system message as read.
 */
public class SetSysMsgReadRequestV5 extends V5BaseRequest {
    public Body body = new Body();

    public SetSysMsgReadRequestV5(int requestId, String msgId) {
        super("SetSysMsgRead", requestId);
        body.msg_id = msgId;
    }

    public static class Body {
        public String msg_id;
    }
}

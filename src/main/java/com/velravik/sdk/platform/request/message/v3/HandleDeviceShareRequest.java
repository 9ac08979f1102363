/*
 * Builds the HandleDeviceShare call, naming the device and the invitation message. The chosen
 * HandleShareType is stored in body.action as its getNum() value, so a null type fails with
 * NullPointerException before the body is complete.
 */
package com.velravik.sdk.platform.request.message.v3;

import com.velravik.sdk.platform.base.V5BaseRequest;
import com.velravik.sdk.platform.constant.v3.message.HandleShareType;

/**
 * Accepts or refuses a share invitation.
 */
public class HandleDeviceShareRequest extends V5BaseRequest {
    public Body body = new Body();

    public HandleDeviceShareRequest(int requestId, String deviceId, String msgId, HandleShareType handleShareType) {
        super("HandleDeviceShare", requestId);
        body.device_id = deviceId;
        body.msg_id = msgId;
        body.action = handleShareType.getNum();
    }

    public static class Body {
        public String device_id;
        public String msg_id;
        public int action;
    }
}

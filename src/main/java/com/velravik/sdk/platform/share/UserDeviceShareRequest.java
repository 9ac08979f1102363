package com.velravik.sdk.platform.share;

import com.velravik.sdk.platform.base.V5BaseRequest;

import java.util.List;

/**
 * Shares own devices with accounts, or takes shares back; each share is answered on its own.
 */
public class UserDeviceShareRequest extends V5BaseRequest {
    public Body body = new Body();

    public UserDeviceShareRequest(int requestId, List<Share> shares) {
        super("UserDeviceShare", requestId);
        body.shares = shares;
    }

    public static class Body {
        public List<Share> shares;
    }

    /**
     * One device shared with (action 1) or taken back from (action 2) one account.
     */
    public static class Share {
        public String user_name;
        public String device_id;
        public int action;
    }
}

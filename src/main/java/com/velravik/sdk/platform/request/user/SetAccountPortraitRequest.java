package com.velravik.sdk.platform.request.user;

import com.velravik.sdk.platform.base.V5BaseRequest;

/**
 * Sets the portrait (an image url or data) of the logged-in account.
 */
public class SetAccountPortraitRequest extends V5BaseRequest {
    public Body body = new Body();

    public SetAccountPortraitRequest(int requestId, String photo) {
        super("SetUserPortrait", requestId);
        body.photo = photo;
    }

    public static class Body {
        public String photo;
    }
}

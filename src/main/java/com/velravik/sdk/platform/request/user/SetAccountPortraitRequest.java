package com.velravik.sdk.platform.request.user;

import android.util.Base64;

import com.velravik.sdk.platform.base.V5BaseRequest;

/**
 * Uploads the portrait picture of the logged-in account (its bytes, in base64).
 */
public class SetAccountPortraitRequest extends V5BaseRequest {
    public Body body = new Body();

    public SetAccountPortraitRequest(int requestId, byte[] picture) {
        super("SetUserPortrait", requestId);
        body.image_data = Base64.encodeToString(picture, Base64.NO_WRAP);
    }

    public static class Body {
        public String image_data;
    }
}

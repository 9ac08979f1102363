/*
 * Response for SetAccountPortraitRequest whose body has one string field, image_url.
 */
package com.velravik.sdk.platform.response.user;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.user.SetAccountPortraitRequest;

public class SetAccountPortraitResponse extends BaseResponse {
    /**
     * Holds the address the platform serves the uploaded portrait from.
     */
    public Body body;

    @Override
    public Class<SetAccountPortraitRequest> getRelateRequestClass() {
        return SetAccountPortraitRequest.class;
    }

    /**
     * Static, so a Body can be created without an enclosing response instance, unlike the inner
     * Body classes elsewhere.
     */
    public static class Body {
        public String image_url;
    }
}

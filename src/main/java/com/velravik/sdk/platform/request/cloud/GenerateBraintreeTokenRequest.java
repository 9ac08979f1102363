/*
 * Builds the body for the GenerateBraintreeToken call. The user id comes from UserCache and the
 * client id from app metadata, both read once at construction. Sandbox is always false.
 */
package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.base.V5BaseRequest;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.utils.MetaDataUtil;

public class GenerateBraintreeTokenRequest extends V5BaseRequest {

    public Body body = new Body();

    private class Body{
        public boolean sandbox;
        public String client_id;
        public String user_guid;
    }


    public GenerateBraintreeTokenRequest(int requestId) {
        super("GenerateBraintreeToken", requestId);
        body.sandbox = false;
        body.user_guid = UserCache.getCache().getUser().getUserId();
        body.client_id = MetaDataUtil.getClientId(Velravik.get().getBuilder().getContext());
    }

    @Override
    public boolean verifyParameters() {
        // No field is checked, so this request always passes validation.
        return true;
    }
}

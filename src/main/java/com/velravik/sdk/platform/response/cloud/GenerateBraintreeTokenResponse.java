/*
 * Response paired with GenerateBraintreeTokenRequest through getRelateRequestClass. Its body holds
 * a token string and a customer id.
 */
package com.velravik.sdk.platform.response.cloud;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.cloud.GenerateBraintreeTokenRequest;

public class GenerateBraintreeTokenResponse extends BaseResponse {

    public Body body;

    @Override
    public Class<GenerateBraintreeTokenRequest> getRelateRequestClass() {
        return GenerateBraintreeTokenRequest.class;
    }

    public class Body {

        public String token;

        public String customer_id;
    }
}

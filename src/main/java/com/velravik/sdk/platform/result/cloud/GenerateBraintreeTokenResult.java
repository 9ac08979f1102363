/*
 * Wraps a GenerateBraintreeTokenResponse and copies its body's token and customer_id into two
 * string fields read through getters.
 */
package com.velravik.sdk.platform.result.cloud;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.cloud.GenerateBraintreeTokenResponse;

public class GenerateBraintreeTokenResult extends PlatformApiResult<GenerateBraintreeTokenResponse> {
    private String braintreeToken;
    private String customerId;

    public String getBraintreeToken() {
        return braintreeToken;
    }

    public String getCustomerId() {
        return customerId;
    }

    /**
     * The response must be non-null, since createBy reads its body.
     */
    public GenerateBraintreeTokenResult(GenerateBraintreeTokenResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(GenerateBraintreeTokenResponse response) {
        // With a null body both fields stay null, so callers of the getters must handle null.
        if (response.body != null) {
            braintreeToken = response.body.token;
            customerId = response.body.customer_id;
        }
    }
}

/*
 * Reply to AutoPaySupportRequest; body.enabled is the flag that AutoPaySupportResult reads.
 */
package com.velravik.sdk.cloud.v5;

import com.velravik.sdk.platform.base.BaseResponse;

public class AutoPaySupportResponse extends BaseResponse {
    public Body body;

    @Override
    public Class<AutoPaySupportRequest> getRelateRequestClass() {
        return AutoPaySupportRequest.class;
    }

    public class Body {
        public int enabled;
    }
}

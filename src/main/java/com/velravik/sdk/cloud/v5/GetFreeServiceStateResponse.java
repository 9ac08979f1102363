/*
 * Reply to GetFreeServiceStateRequest; body.state feeds GetFreeServiceStateResult, and the body
 * may be absent.
 */
package com.velravik.sdk.cloud.v5;

import com.velravik.sdk.platform.base.BaseResponse;

public class GetFreeServiceStateResponse extends BaseResponse {
    public Body body;

    @Override
    public Class<GetFreeServiceStateRequest> getRelateRequestClass() {
        return GetFreeServiceStateRequest.class;
    }

    public class Body {
        public int state;
    }
}

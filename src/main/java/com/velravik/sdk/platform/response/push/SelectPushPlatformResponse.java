/*
 * Response for SelectPushPlatformRequest whose body carries an integer array named platform.
 */
package com.velravik.sdk.platform.response.push;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.push.SelectPushPlatformRequest;

public class SelectPushPlatformResponse extends BaseResponse {
    public Body body;

    @Override
    public Class<SelectPushPlatformRequest> getRelateRequestClass() {
        return SelectPushPlatformRequest.class;
    }

    public class Body {
        /**
         * Raw int codes; nothing here maps them to named values.
         */
        public int[] platform;
    }
}

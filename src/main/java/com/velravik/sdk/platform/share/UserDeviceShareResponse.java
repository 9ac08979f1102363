/*
 * Response to UserDeviceShare: body holds Body entries, each with an integer result code that
 * UserDeviceShareResult compares with 0.
 */
package com.velravik.sdk.platform.share;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

public class UserDeviceShareResponse extends BaseResponse {
    public List<Body> body;

    @Override
    public Class<UserDeviceShareRequest> getRelateRequestClass() {
        return UserDeviceShareRequest.class;
    }

    public class Body {
        public int result;
    }
}

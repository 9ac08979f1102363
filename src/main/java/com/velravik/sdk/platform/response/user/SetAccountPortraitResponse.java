package com.velravik.sdk.platform.response.user;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.user.SetAccountPortraitRequest;

public class SetAccountPortraitResponse extends BaseResponse {
    public Object body;

    @Override
    public Class<SetAccountPortraitRequest> getRelateRequestClass() {
        return SetAccountPortraitRequest.class;
    }
}

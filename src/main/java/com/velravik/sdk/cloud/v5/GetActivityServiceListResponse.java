/*
 * Reply with no body fields of its own; getRelateRequestClass ties it to its request.
 */
package com.velravik.sdk.cloud.v5;

import com.velravik.sdk.platform.base.BaseResponse;

public class GetActivityServiceListResponse extends BaseResponse {

    @Override
    public Class<GetActivityServiceListRequest> getRelateRequestClass() {
        return GetActivityServiceListRequest.class;
    }
}

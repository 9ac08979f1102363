/*
 * Answer to GetDeviceCmdRequest via getRelateRequestClass. body is an untyped Object rather than a
 * class with named fields.
 */
package com.velravik.sdk.platform.response.iotdevice;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.iotdevice.GetDeviceCmdRequest;

public class GetDeviceCmdResponse extends BaseResponse {
    public Object body;

    @Override
    public Class<GetDeviceCmdRequest> getRelateRequestClass() {
        return GetDeviceCmdRequest.class;
    }
}

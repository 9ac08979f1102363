/*
 * Response type for the DeleteDeviceMsg call, linked back to DeleteDeviceMsgRequest through
 * getRelateRequestClass.
 */
package com.velravik.sdk.dynamic;

import com.velravik.sdk.platform.base.BaseResponse;

public class DeleteDeviceMsgResponse extends BaseResponse {
    @Override
    public Class<DeleteDeviceMsgRequest> getRelateRequestClass() {
        return DeleteDeviceMsgRequest.class;
    }
}

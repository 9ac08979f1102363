/*
 * Carries no body of its own. It only links back to DeleteDeviceMsgRequest through
 * getRelateRequestClass.
 */
package com.velravik.sdk.platform.response.v5.message;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.message.DeleteDeviceMsgRequest;

@SuppressWarnings("unused")
public class DeleteDeviceMsgResponse extends BaseResponse {
    @Override
    public Class<DeleteDeviceMsgRequest> getRelateRequestClass() {
        return DeleteDeviceMsgRequest.class;
    }
}

/*
 * Response type for the DeleteMergedDeviceMsg call, tied back to its request class through
 * getRelateRequestClass.
 */
package com.velravik.sdk.dynamic;

import com.velravik.sdk.platform.base.BaseResponse;

public class DeleteMergedDevMsgAbstractResponse extends BaseResponse {
    @Override
    public Class<DeleteMergedDevMsgAbstractRequest> getRelateRequestClass() {
        return DeleteMergedDevMsgAbstractRequest.class;
    }
}

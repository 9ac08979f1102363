/*
 * Response to a DelDeviceSharer request; its body stays an untyped Object, and
 * DelDeviceSharerResult reads none of it.
 */
package com.velravik.sdk.platform.share;

import com.velravik.sdk.platform.base.BaseResponse;

public class DelDeviceSharerResponse extends BaseResponse {
    public Object body;

    @Override
    public Class<DelDeviceSharerRequest> getRelateRequestClass() {
        return DelDeviceSharerRequest.class;
    }
}

/*
 * Response to GetMergedDevMsgRequest. Its body lists the DynamicMessage entries, and
 * getRelateRequestClass links it to that request type.
 */
package com.velravik.sdk.dynamic;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

public class GetMergedDevMsgResponse extends BaseResponse {
    public List<DynamicMessage> body;

    @Override
    public Class<GetMergedDevMsgRequest> getRelateRequestClass() {
        return GetMergedDevMsgRequest.class;
    }
}

/*
 * Response to GetMergedDevMsgAbstractRequest. Its body lists the DynamicAbstract summaries, and
 * getRelateRequestClass links it back to that request type.
 */
package com.velravik.sdk.dynamic;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

public class GetMergedDevMsgAbstractResponse extends BaseResponse {
    public List<DynamicAbstract> body;

    @Override
    public Class<GetMergedDevMsgAbstractRequest> getRelateRequestClass() {
        return GetMergedDevMsgAbstractRequest.class;
    }
}

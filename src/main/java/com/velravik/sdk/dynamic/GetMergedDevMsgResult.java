/*
 * Wraps a GetMergedDevMsgResponse as a platform api result by passing it to the PlatformApiResult
 * constructor.
 */
package com.velravik.sdk.dynamic;

import com.velravik.sdk.platform.base.PlatformApiResult;

public class GetMergedDevMsgResult extends PlatformApiResult<GetMergedDevMsgResponse> {

    public GetMergedDevMsgResult(GetMergedDevMsgResponse response) {
        super(response);
    }

    @Override
    public void createBy(GetMergedDevMsgResponse response) {
    }
}

/*
 * Wraps a GetMergedDevMsgAbstractResponse as a platform api result by handing it to the
 * PlatformApiResult constructor.
 */
package com.velravik.sdk.dynamic;

import com.velravik.sdk.platform.base.PlatformApiResult;

public class GetMergedDevMsgAbstractResult extends PlatformApiResult<GetMergedDevMsgAbstractResponse> {

    public GetMergedDevMsgAbstractResult(GetMergedDevMsgAbstractResponse response) {
        super(response);
    }

    @Override
    public void createBy(GetMergedDevMsgAbstractResponse response) {
    }
}

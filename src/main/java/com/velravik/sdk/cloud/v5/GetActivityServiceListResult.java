/*
 * Wraps the reply. createBy reads nothing, so the result holds only what PlatformApiResult keeps.
 */
package com.velravik.sdk.cloud.v5;

import com.velravik.sdk.platform.base.PlatformApiResult;

public class GetActivityServiceListResult extends PlatformApiResult<GetActivityServiceListResponse> {

    public GetActivityServiceListResult(GetActivityServiceListResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(GetActivityServiceListResponse response) {

    }
}

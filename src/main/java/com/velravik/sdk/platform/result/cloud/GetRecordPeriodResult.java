/*
 * Result wrapper for GetRecordPeriodResponse that adds no fields; createBy is empty, so nothing is
 * taken from the response here.
 */
package com.velravik.sdk.platform.result.cloud;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.cloud.GetRecordPeriodResponse;

public class GetRecordPeriodResult extends PlatformApiResult<GetRecordPeriodResponse> {

    public GetRecordPeriodResult(GetRecordPeriodResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(GetRecordPeriodResponse response) {

    }
}

/*
 * Wraps the response to a push-received report; createBy copies nothing from it, so the result
 * declares no fields of its own.
 */
package com.velravik.sdk.platform.result.push;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.push.ReportPushReceivedResponse;

public class ReportPushReceivedResult extends PlatformApiResult<ReportPushReceivedResponse> {

    public ReportPushReceivedResult(ReportPushReceivedResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(ReportPushReceivedResponse response) {

    }
}

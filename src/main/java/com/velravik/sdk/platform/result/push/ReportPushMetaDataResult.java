/*
 * Turns a push metadata report response into a result holding one count read from the response
 * body.
 */
package com.velravik.sdk.platform.result.push;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.push.ReportPushMetaDataResponse;

public class ReportPushMetaDataResult extends PlatformApiResult<ReportPushMetaDataResponse> {
    private int reportedResult;

    /**
     * Number of push registrations the platform now keeps for the account.
     */
    public int getReportedResult() {
        return reportedResult;
    }

    public ReportPushMetaDataResult(ReportPushMetaDataResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(ReportPushMetaDataResponse response) {
        // A missing body gives 0, so a caller cannot tell an absent body from a reported count of
        // 0.
        reportedResult = response.body != null ? response.body.reported : 0;
    }
}

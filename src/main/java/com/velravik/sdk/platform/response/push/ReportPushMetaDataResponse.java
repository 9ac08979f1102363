/*
 * Response for ReportPushMetaDataRequest whose body carries a single integer field, reported.
 */
package com.velravik.sdk.platform.response.push;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.push.ReportPushMetaDataRequest;

public class ReportPushMetaDataResponse extends BaseResponse {
    public Body body;

    @Override
    public Class<ReportPushMetaDataRequest> getRelateRequestClass() {
        return ReportPushMetaDataRequest.class;
    }

    /**
     * Non-static inner class, tied to an enclosing response instance.
     */
    public class Body {
        public int reported;
    }
}

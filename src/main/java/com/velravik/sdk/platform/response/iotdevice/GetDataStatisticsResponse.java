/*
 * Answer to GetDataStatisticsRequest. body is declared as Object, so callers have to inspect its
 * runtime type themselves.
 */
package com.velravik.sdk.platform.response.iotdevice;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.iotdevice.GetDataStatisticsRequest;

public class GetDataStatisticsResponse extends BaseResponse {
    public Object body;

    @Override
    public Class<GetDataStatisticsRequest> getRelateRequestClass() {
        return GetDataStatisticsRequest.class;
    }
}

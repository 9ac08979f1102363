package com.velravik.sdk.platform.request.iotdevice;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Reads usage statistics of a device.
 */
public class GetDataStatisticsRequest extends BaseRequest {
    public GetDataStatisticsRequest(int requestId) {
        super("GetDataStatistics", requestId);
    }
}

/*
 * Reads a device id and the upstream and downstream URLs for a speed measurement from a
 * speed-measurer response.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.device.GetSpeedMeasurerInfoResponse;

public class GetSpeedMeasurerInfoResult extends PlatformApiResult<GetSpeedMeasurerInfoResponse> {

    private String deviceId;
    private String upstreamUrl;
    private String downstreamUrl;

    public GetSpeedMeasurerInfoResult(GetSpeedMeasurerInfoResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(GetSpeedMeasurerInfoResponse response) {
        if (response.body != null && response.body.size() > 0) {
            GetSpeedMeasurerInfoResponse.SpeedMeasurerInfo info = response.body.get(0);
            deviceId = info.device_id;
            upstreamUrl = info.upstream_url;
            downstreamUrl = info.downstream_url;
        }

    }

    /**
     * Each getter returns null until a non-empty body has been processed.
     */
    public String getDeviceId() {
        return deviceId;
    }

    public String getUpstreamUrl() {
        return upstreamUrl;
    }

    public String getDownstreamUrl() {
        return downstreamUrl;
    }
}

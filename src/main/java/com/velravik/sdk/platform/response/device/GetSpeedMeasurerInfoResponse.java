/*
 * Response paired with GetSpeedMeasurerInfoRequest. Its body lists, for each device id, an
 * upstream URL and a downstream URL.
 */
package com.velravik.sdk.platform.response.device;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.device.GetSpeedMeasurerInfoRequest;

import java.util.List;

/**
 * 获取测速域名Response
 */
@SuppressWarnings("all")
public class GetSpeedMeasurerInfoResponse extends BaseResponse {

    public List<SpeedMeasurerInfo> body;

    @Override
    public Class<GetSpeedMeasurerInfoRequest> getRelateRequestClass() {
        return GetSpeedMeasurerInfoRequest.class;
    }

    /**
     * Non-static inner class, so each entry is bound to an enclosing response instance.
     */
    public class SpeedMeasurerInfo {

        public String device_id;
        public String upstream_url;
        public String downstream_url;
    }
}

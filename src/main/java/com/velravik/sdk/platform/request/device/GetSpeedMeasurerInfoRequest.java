/*
 * Builds the GetSpeedMeasurerInfo request body from a list of device ids.
 */
package com.velravik.sdk.platform.request.device;

import com.velravik.sdk.platform.base.V5BaseRequest;

import java.util.List;

/**
 * //GetSpeedMeasurerInfo 获取快速测量服务信息
 */
public class GetSpeedMeasurerInfoRequest extends V5BaseRequest {

    public GetSpeedMeasurerInfoRequest(int request_id, List<String> deviceIds) {
        super("GetSpeedMeasurerInfo", request_id);
        // The field initializer has already run by this point, so the initial Body is discarded
        // and replaced here.
        this.body = new Body();
        body.device_ids = deviceIds;
    }

    public Body body = new Body();

    @Override
    public boolean verifyParameters() {
        return true;
    }

    private class Body {
        public List<String> device_ids;
    }
}

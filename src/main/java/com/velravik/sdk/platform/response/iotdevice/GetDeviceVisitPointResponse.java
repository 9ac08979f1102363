/*
 * Response paired with GetDeviceVisitPointRequest. Its body is a list of VisitPoint entries.
 */
package com.velravik.sdk.platform.response.iotdevice;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.entity.iotdevice.VisitPoint;
import com.velravik.sdk.platform.request.iotdevice.GetDeviceVisitPointRequest;

import java.util.List;

@SuppressWarnings("all")
public class GetDeviceVisitPointResponse extends BaseResponse {

    public List<VisitPoint> body;

    @Override
    public Class<GetDeviceVisitPointRequest> getRelateRequestClass() {
        return GetDeviceVisitPointRequest.class;
    }
}

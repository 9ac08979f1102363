/*
 * Response type paired with InfraredHubListDevicesRequest; its body is typed Object, so no listing
 * shape is fixed here.
 */
package com.velravik.sdk.platform.response.iotdevice;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.iotdevice.InfraredHubListDevicesRequest;

public class InfraredHubListDevicesResponse extends BaseResponse {
    public Object body;

    @Override
    public Class<InfraredHubListDevicesRequest> getRelateRequestClass() {
        return InfraredHubListDevicesRequest.class;
    }
}

/*
 * Builds the "GetDeviceRegCode" request under the caller's request id. Its body is an empty
 * object, so the request carries no parameters.
 */
package com.velravik.sdk.platform.request.v5.airlink;

import com.velravik.sdk.platform.base.V5BaseRequest;

/**
 * 获取设备注册码  Request
 */
@SuppressWarnings("all")
public class GetDeviceRegCodeRequest extends V5BaseRequest {

    private Body body = new Body();

    public GetDeviceRegCodeRequest(int requestId) {
        super("GetDeviceRegCode", requestId);
    }

    class Body {

    }

}

/*
 * Holds the platform's answer to handling a device share; its body is kept as a plain Object, and
 * it names HandleDeviceShareRequest as the request it answers.
 */
package com.velravik.sdk.platform.response.message.v3;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.message.v3.HandleDeviceShareRequest;

public class HandleDeviceShareResponse extends BaseResponse {
    public Object body;

    @Override
    public Class<HandleDeviceShareRequest> getRelateRequestClass() {
        return HandleDeviceShareRequest.class;
    }
}

/*
 * Answer to EditInfraredDeviceRequest, as returned by getRelateRequestClass. body is a plain
 * Object, so its content stays untyped here.
 */
package com.velravik.sdk.platform.response.iotdevice;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.iotdevice.EditInfraredDeviceRequest;

public class EditInfraredDeviceResponse extends BaseResponse {
    public Object body;

    @Override
    public Class<EditInfraredDeviceRequest> getRelateRequestClass() {
        return EditInfraredDeviceRequest.class;
    }
}

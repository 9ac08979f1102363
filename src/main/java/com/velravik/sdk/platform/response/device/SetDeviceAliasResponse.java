/*
 * Answer to SetDeviceAliasRequest, returned by getRelateRequestClass. body is declared as a plain
 * Object with no typed fields.
 */
package com.velravik.sdk.platform.response.device;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.device.SetDeviceAliasRequest;

public class SetDeviceAliasResponse extends BaseResponse {
    public Object body;

    @Override
    public Class<SetDeviceAliasRequest> getRelateRequestClass() {
        return SetDeviceAliasRequest.class;
    }
}

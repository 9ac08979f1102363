/*
 * Builds the SetDeviceAlias call. The call name and request id go to V5BaseRequest, and the device
 * id and new alias are placed in body unchanged.
 */
package com.velravik.sdk.platform.request.device;

import com.velravik.sdk.platform.base.V5BaseRequest;

/**
 * Renames a device of the account.
 */
public class SetDeviceAliasRequest extends V5BaseRequest {
    public Body body = new Body();

    public SetDeviceAliasRequest(int requestId, String deviceId, String alias) {
        super("SetDeviceAlias", requestId);
        body.device_id = deviceId;
        body.alias = alias;
    }

    public static class Body {
        public String device_id;
        public String alias;
    }
}

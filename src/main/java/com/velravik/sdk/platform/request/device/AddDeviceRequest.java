/*
 * Builds the AddDevice call. The constructor copies its arguments into the public body object and
 * stores the subscription type as its getNum() value. The call name and request id go to
 * V5BaseRequest.
 */
package com.velravik.sdk.platform.request.device;

import com.velravik.sdk.platform.base.V5BaseRequest;
import com.velravik.sdk.platform.constant.device.SubscripType;

/**
 * Adds a device to the account.
 */
public class AddDeviceRequest extends V5BaseRequest {
    public Body body = new Body();

    public AddDeviceRequest(int requestId, String deviceId, String alias, String coreCode, String separator, SubscripType subscripType) {
        super("AddDevice", requestId);
        body.device_id = deviceId;
        body.alias = alias;
        body.core_code = coreCode;
        body.separator = separator;
        // subscripType must not be null, because getNum() is called on it here.
        body.subscrip_type = subscripType.getNum();
    }

    public static class Body {
        public String device_id;
        public String alias;
        public String core_code;
        public String separator;
        public int subscrip_type;
    }
}

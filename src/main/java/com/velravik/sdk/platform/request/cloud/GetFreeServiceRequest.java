/*
 * Builds the GetFreeService request body holding one device id. Validation accepts any value, null
 * included.
 */
package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.V3BaseRequest;

public class GetFreeServiceRequest extends V3BaseRequest {

    Body body = new Body();

    public GetFreeServiceRequest(int request_id,
                                 String devcie_id) {
        super("GetFreeService", request_id);
        body.device_id = devcie_id;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }

    class Body{
        String device_id;
    }
}

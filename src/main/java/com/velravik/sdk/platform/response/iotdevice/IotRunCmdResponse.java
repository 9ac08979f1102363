/*
 * Response for IotRunCmdRequest whose body holds a device id, a command name and a list of result
 * parameter strings.
 */
package com.velravik.sdk.platform.response.iotdevice;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.iotdevice.IotRunCmdRequest;

import java.util.List;

public class IotRunCmdResponse extends BaseResponse {
    public Body body;

    @Override
    public Class<IotRunCmdRequest> getRelateRequestClass() {
        return IotRunCmdRequest.class;
    }

    /**
     * Non-static inner class, so each Body instance is tied to an enclosing response.
     */
    public class Body {
        public String device_id;
        public String cmd_name;
        public List<String> result_params;
    }
}

package com.velravik.sdk.platform.request.iotdevice;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Reads the data an IoT device last reported for a command.
 */
public class GetDeviceReportDataRequest extends BaseRequest {
    public Body body = new Body();

    public GetDeviceReportDataRequest(int requestId, String deviceId, String cmdName) {
        super("GetDeviceReportData", requestId);
        body.device_id = deviceId;
        body.cmd_name = cmdName;
    }

    public static class Body {
        public String device_id;
        public String cmd_name;
    }
}

/*
 * Answer to GetDeviceReportDataRequest. Unlike the list-typed answers here, body is a single
 * object holding the device id, the command name and the reported data as a list of strings.
 */
package com.velravik.sdk.platform.response.iotdevice;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.iotdevice.GetDeviceReportDataRequest;

import java.util.List;

public class GetDeviceReportDataResponse extends BaseResponse {
    public Body body;

    @Override
    public Class<GetDeviceReportDataRequest> getRelateRequestClass() {
        return GetDeviceReportDataRequest.class;
    }

    public class Body {
        public String device_id;
        public String cmd_name;
        public List<String> report_data;
    }
}

/*
 * Binds BaseCmd's call for GetAlarmActionRequest to a native method that receives the device info,
 * the request and a GetAlarmActionResponse, returning an int code.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.GetAlarmActionRequest;
import com.velravik.sdk.device.service.response.GetAlarmActionResponse;

public class GetAlarmAction extends BaseCmd<GetAlarmActionRequest, GetAlarmActionResponse> {
    @Override
    public native int call(CmdDeviceInfo cmdDeviceInfo, GetAlarmActionRequest cmdRequest, GetAlarmActionResponse cmdResponse);
}

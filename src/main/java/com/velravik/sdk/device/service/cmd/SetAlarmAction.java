/*
 * Binds BaseCmd's call for SetAlarmActionRequest to a native method that receives the device info,
 * the request and a plain BaseCmdResponse, returning an int code.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.SetAlarmActionRequest;

public class SetAlarmAction extends BaseCmd<SetAlarmActionRequest, BaseCmdResponse> {
    @Override
    public native int call(CmdDeviceInfo cmdDeviceInfo, SetAlarmActionRequest cmdRequest, BaseCmdResponse cmdResponse);
}

/*
 * Binds BaseCmd's call for GetGarageDoorOpenerModeRequest to a native implementation; it takes the
 * device info, the request and a GetGarageDoorOpenerModeResponse object and returns an int code
 * from native code.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.GetGarageDoorOpenerModeRequest;
import com.velravik.sdk.device.service.response.GetGarageDoorOpenerModeResponse;

public class GetGarageDoorOpenerMode
        extends BaseCmd<GetGarageDoorOpenerModeRequest, GetGarageDoorOpenerModeResponse> {

    @Override
    public native int call(CmdDeviceInfo cmdDeviceInfo, GetGarageDoorOpenerModeRequest cmdRequest,
                           GetGarageDoorOpenerModeResponse cmdResponse);
}

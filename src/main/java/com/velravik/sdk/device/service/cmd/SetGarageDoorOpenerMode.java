/*
 * Binds BaseCmd's call for SetGarageDoorOpenerModeRequest to a native implementation; it takes the
 * device info, the request and a SetGarageDoorOpenerModeResponse object and returns an int code
 * from native code.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.SetGarageDoorOpenerModeRequest;
import com.velravik.sdk.device.service.response.SetGarageDoorOpenerModeResponse;

public class SetGarageDoorOpenerMode
        extends BaseCmd<SetGarageDoorOpenerModeRequest, SetGarageDoorOpenerModeResponse> {

    @Override
    public native int call(CmdDeviceInfo cmdDeviceInfo, SetGarageDoorOpenerModeRequest cmdRequest,
                           SetGarageDoorOpenerModeResponse cmdResponse);
}

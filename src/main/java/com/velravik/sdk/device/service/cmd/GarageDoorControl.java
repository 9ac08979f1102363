/*
 * Binds BaseCmd's call for GarageDoorControlRequest to a native implementation; the caller passes
 * the device info, the request and a GarageDoorControlResponse object, and gets back an int code
 * from the native side.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.GarageDoorControlRequest;
import com.velravik.sdk.device.service.response.GarageDoorControlResponse;

/**
 * 车库门控制
 */
public class GarageDoorControl extends
        BaseCmd<GarageDoorControlRequest, GarageDoorControlResponse> {
    @Override
    public native int call(CmdDeviceInfo cmdDeviceInfo, GarageDoorControlRequest cmdRequest,
                           GarageDoorControlResponse cmdResponse);
}

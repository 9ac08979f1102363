package com.velravik.sdk.device.service;

import com.velravik.sdk.device.bean.CmdDeviceInfo;

/**
 * A device command: each subclass sends one request to the device through its native
 * {@code call}, which fills the response and returns the native status code (0 is success).
 */
public abstract class BaseCmd<Req extends BaseCmdRequest, Resp extends BaseCmdResponse> {

    public abstract int call(CmdDeviceInfo device, Req req, Resp response);
}

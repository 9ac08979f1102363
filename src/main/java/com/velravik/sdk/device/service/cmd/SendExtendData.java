package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.SendExtendDataRequest;

/**
 * Sends extend data to the device; the device answers, if at all, through the extend data dispatcher.
 */
public class SendExtendData extends BaseCmd<SendExtendDataRequest, BaseCmdResponse> {
    @Override
    public native int call(CmdDeviceInfo device, SendExtendDataRequest req, BaseCmdResponse response);
}

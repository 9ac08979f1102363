/*
 * Binds the detection-level write to SetAlarmRequest and to the plain base response, which holds
 * only a status code.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.SetAlarmRequest;

/**
 * Sets the detection levels of a channel.
 */
public class SetAlarm extends BaseCmd<SetAlarmRequest, BaseCmdResponse> {
    /**
     * Declared native, so the library holding it must be loaded first.
     */
    @Override
    public native int call(CmdDeviceInfo device, SetAlarmRequest req, BaseCmdResponse response);
}

/*
 * Binds the detection-level read to its request and to GetAlarmResponse, whose six AlarmLevel
 * fields hold the levels.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.GetAlarmRequest;
import com.velravik.sdk.device.service.response.GetAlarmResponse;

/**
 * Reads the detection levels of a channel.
 */
public class GetAlarm extends BaseCmd<GetAlarmRequest, GetAlarmResponse> {
    /**
     * Declared native, so the library holding it must be loaded first.
     */
    @Override
    public native int call(CmdDeviceInfo device, GetAlarmRequest req, GetAlarmResponse response);
}

/*
 * Maps BaseCmd's call for GetAlarmStatusRequest onto native code, which is handed the device info,
 * the request and a GetAlarmStatusResponse and returns an int code.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.GetAlarmStatusRequest;
import com.velravik.sdk.device.service.response.GetAlarmStatusResponse;

/**
 * 获取防区的状态
 */
public class GetAlarmStatus extends BaseCmd<GetAlarmStatusRequest, GetAlarmStatusResponse> {
  @Override public native int call(CmdDeviceInfo device, GetAlarmStatusRequest req,
      GetAlarmStatusResponse response);
}

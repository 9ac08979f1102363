/*
 * Maps BaseCmd's call for SetAlarmStatusRequest onto native code, which is handed the device info,
 * the request and a plain BaseCmdResponse and returns an int code.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.SetAlarmStatusRequest;

/**
 * 设置防区的状态
 */
public class SetAlarmStatus extends BaseCmd<SetAlarmStatusRequest, BaseCmdResponse> {
  @Override public native int call(CmdDeviceInfo device, SetAlarmStatusRequest req,
      BaseCmdResponse response);
}

/*
 * Binds BaseCmd's call for AlarmActionRequest to a native implementation, which receives the
 * device info, the request and a plain BaseCmdResponse and returns an int code.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.AlarmActionRequest;

/**
 * 布防报警动作命令
 */
public class AlarmAction extends BaseCmd<AlarmActionRequest, BaseCmdResponse> {
  @Override
  public native int call(CmdDeviceInfo device, AlarmActionRequest req, BaseCmdResponse response);
}

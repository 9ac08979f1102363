/*
 * Ties MakePairRequest and MakePairResponse to BaseCmd as one device command; call is declared
 * native, so its int result comes from native code.
 */
package com.velravik.sdk.device.service.cmd.smarthome;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.MakePairRequest;
import com.velravik.sdk.device.service.response.MakePairResponse;

/**
 * 配对或者获取配对设备列表命令
 * <p/>
 */
public class MakePair extends BaseCmd<MakePairRequest, MakePairResponse> {
    @Override
    public native int call(CmdDeviceInfo deviceInfo, MakePairRequest req, MakePairResponse response);
}

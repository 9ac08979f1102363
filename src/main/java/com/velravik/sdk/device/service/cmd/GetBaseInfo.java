/*
 * Binds the base information read to its request and to GetBaseInfoResponse, which exposes the SD
 * card size through getSdc_size.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.GetBaseInfoRequest;
import com.velravik.sdk.device.service.response.GetBaseInfoResponse;

/**
 * Reads the device's base information, SD card state included.
 */
public class GetBaseInfo extends BaseCmd<GetBaseInfoRequest, GetBaseInfoResponse> {
    /**
     * Declared native, so the library holding it must be loaded first.
     */
    @Override
    public native int call(CmdDeviceInfo device, GetBaseInfoRequest req, GetBaseInfoResponse response);
}

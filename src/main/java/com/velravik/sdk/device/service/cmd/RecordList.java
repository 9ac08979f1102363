/*
 * Binds the recording listing to RecordListRequest, which bounds count and start time, and to
 * RecordListResponse with its RecordInfo list.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.RecordListRequest;
import com.velravik.sdk.device.service.response.RecordListResponse;

/**
 * Lists SD card recordings from a start time on.
 */
public class RecordList extends BaseCmd<RecordListRequest, RecordListResponse> {
    /**
     * Declared native, so the library holding it must be loaded first.
     */
    @Override
    public native int call(CmdDeviceInfo device, RecordListRequest req, RecordListResponse response);
}

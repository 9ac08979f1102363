package com.velravik.sdk.iotdevice.func.base;

import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;

/**
 * Data a device reported to the platform, read into a subclass's fields by {@link #handle()}.
 */
public abstract class IotReportCmdResult {

    protected final GetDeviceReportDataResult mReportDataResult;

    public IotReportCmdResult(GetDeviceReportDataResult reportDataResult) {
        mReportDataResult = reportDataResult;
    }

    public abstract void handle();
}

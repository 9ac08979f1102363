package com.velravik.sdk.iotdevice.func.base;

import com.velravik.sdk.platform.result.iotdevice.IotRunCmdResult;

/**
 * The platform's answer to a command run on a device, read into a subclass's fields by
 * {@link #handle()}.
 */
public abstract class IotRunResult {

    protected final IotRunCmdResult mRunCmdResult;

    public IotRunResult(IotRunCmdResult runCmdResult) {
        mRunCmdResult = runCmdResult;
    }

    public abstract void handle();
}

/*
 * Request for the OrderIpcUpdateRom command. The command name and request id go to V5BaseRequest;
 * the device and install mode go into the public body field.
 */
package com.velravik.sdk.romupgrade.ipc;

import com.velravik.sdk.platform.base.V5BaseRequest;

/**
 * Orders a camera to install the firmware it downloaded.
 */
public class IpcRomUpdateRequest extends V5BaseRequest {
    public Body body = new Body();

    public IpcRomUpdateRequest(int requestId, String deviceId, int upgradeMode) {
        super("OrderIpcUpdateRom", requestId);
        body.device_id = deviceId;
        // The mode is passed through unchanged.
        body.upgrade_mode = upgradeMode;
    }

    public static class Body {
        public String device_id;
        public int upgrade_mode;
    }
}

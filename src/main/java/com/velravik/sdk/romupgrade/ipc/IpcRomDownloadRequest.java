/*
 * Request for the OrderIpcDownloadRom command. The command name and request id go to
 * V5BaseRequest; the device and target version go into the public body field.
 */
package com.velravik.sdk.romupgrade.ipc;

import com.velravik.sdk.platform.base.V5BaseRequest;

/**
 * Orders a camera to download a firmware version.
 */
public class IpcRomDownloadRequest extends V5BaseRequest {
    public Body body = new Body();

    public IpcRomDownloadRequest(int requestId, String deviceId, String romVersion) {
        // Command name the platform dispatches on.
        super("OrderIpcDownloadRom", requestId);
        body.device_id = deviceId;
        body.rom_version = romVersion;
    }

    public static class Body {
        public String device_id;
        public String rom_version;
    }
}

/*
 * Builds the CheckDeviceRom request body: the list of device ids and the check_wifi_rom flag, both
 * copied from the constructor without checks, so a null or empty list is sent as given.
 */
package com.velravik.sdk.romcheck;

import com.velravik.sdk.platform.base.V5BaseRequest;

import java.util.List;

/**
 * Asks the firmware state of devices.
 */
public class RomCheckRequest extends V5BaseRequest {
    public Body body = new Body();

    public RomCheckRequest(int requestId, List<String> deviceIds, boolean checkWifiRom) {
        super("CheckDeviceRom", requestId);
        body.device_ids = deviceIds;
        body.check_wifi_rom = checkWifiRom;
    }

    public static class Body {
        public List<String> device_ids;
        public boolean check_wifi_rom;
    }
}

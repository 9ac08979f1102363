package com.velravik.firmupgrade.util;

import com.taltemex.freecam.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.Feature;
import com.velravik.sdk.platform.entity.device.Device;

/**
 * Picks the upgrade path from the device's features: 3 when the phone brings the firmware to the
 * device, 2 when the platform does, 1 (IOT) otherwise, also for a device not in the cache.
 */
public class UpgradeTypeUtil {

    public static int getUpgradeType(String deviceId) {
        Device device = DeviceCache.getInstance().getDevice(deviceId);
        if (device == null || device.getFeatures() == null) {
            return 1;
        }
        if (device.getFeatures().contains(Feature.UPGRADE_VIDEO_PHONE2DEV)) {
            return 3;
        }
        if (device.getFeatures().contains(Feature.UPGRADE_VIDEO_PT2DEV_CANSPLIT)
                || device.getFeatures().contains(Feature.UPGRADE_VIDEO_PT2DEV_ATOM)) {
            return 2;
        }
        return 1;
    }

    /**
     * True when the device upgrades in one step: it downloads the new firmware only on the
     * user's order and installs it as soon as it has it.
     */
    public static boolean isAtmoUpgrade(String deviceId) {
        Device device = DeviceCache.getInstance().getDevice(deviceId);
        return device != null && device.getFeatures() != null
                && device.getFeatures().contains(Feature.UPGRADE_VIDEO_PT2DEV_ATOM);
    }
}

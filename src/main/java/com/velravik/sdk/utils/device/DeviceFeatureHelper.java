/*
 * Static check on a device's online type.
 */
package com.velravik.sdk.utils.device;

import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.entity.device.Device;

/**
 * Checks on a device's reported state.
 */
public class DeviceFeatureHelper {

    public static boolean isSuspend(Device device) {
        // A null device counts as not suspended; otherwise the online type must equal SUSPEND.
        return device != null && device.getOnlineType() == OnlineType.SUSPEND;
    }
}

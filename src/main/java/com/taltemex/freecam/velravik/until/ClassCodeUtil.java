/*
 * Turns an SDK device type into a one-element array with the product type string that the
 * order-detail page takes as a class code. The four DVR variants all become DVR and the four NVR
 * variants all become NVR. The garage-door and ring types each get their own product type.
 */
package com.taltemex.freecam.velravik.until;

import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.sdk.platform.constant.device.ProductType;

public class ClassCodeUtil {
    public static String[] convertClassCode(DeviceType devType) {
        if (devType == DeviceType.DVR || devType == DeviceType.DVR_NO_MIX_MULTI_CHANNEL
                || devType == DeviceType.DVR_NO_MIX_NO_MULTI_CHANNEL
                || devType == DeviceType.DVR_SPLIT) {
            return new String[]{ProductType.DVR.getType()};
        } else if (devType == DeviceType.NVR || devType == DeviceType.NVR_NO_MIX_MULTI_CHANNEL
                || devType == DeviceType.NVR_NO_MIX_NO_MULTI_CHANNEL
                || devType == DeviceType.NVR_SPLIT) {
            return new String[]{ProductType.NVR.getType()};
        } else if (devType == DeviceType.IPC) {
            return new String[]{ProductType.IPC.getType()};
        } else if (devType == DeviceType.GARAGE_DOOR_OPENER_WITH_CAMERA) {
            return new String[]{ProductType.VISUAL_GARAGE_DOOR.getType()};
        } else if (devType == DeviceType.RING) {
            return new String[]{ProductType.DOORBELL.getType()};
        } else {
            // Any other type, including null, falls back to IPC instead of failing.
            return new String[]{ProductType.IPC.getType()};
        }
    }
}

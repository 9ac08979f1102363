/*
 * Maps a device's type to the cloud service category used for it, with a fallback for a null
 * device and for any type not listed.
 */
package com.taltemex.freecam.velravik.until;

import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.sdk.platform.constant.cloud.ServiceType;
import com.velravik.sdk.platform.entity.device.Device;

public class ServiceTypeUtil {
    /**
     * 通过设备信息返回服务类型
     */
    public static ServiceType getServiceType(final Device device) {
        // A null device yields PERSONAL_CLOUD_STORAGE rather than throwing.
        if(device==null)
            return ServiceType.PERSONAL_CLOUD_STORAGE;
        if (device.getDeviceType() == DeviceType.IPC) {
            return ServiceType.IPCAM;
        } else if (device.getDeviceType() == DeviceType.DVR_SPLIT
                || device.getDeviceType() == DeviceType.DVR
                || device.getDeviceType() == DeviceType.DVR_NO_MIX_MULTI_CHANNEL
                || device.getDeviceType() == DeviceType.DVR_NO_MIX_NO_MULTI_CHANNEL
                || device.getDeviceType() == DeviceType.NVR
                || device.getDeviceType() == DeviceType.NVR_NO_MIX_MULTI_CHANNEL
                || device.getDeviceType() == DeviceType.NVR_NO_MIX_NO_MULTI_CHANNEL
                || device.getDeviceType() == DeviceType.NVR_SPLIT) {
            // All eight DVR and NVR variants, split or not, share the DVR_NVR category.
            return ServiceType.DVR_NVR;
        } else if (device.getDeviceType() == DeviceType.RING) {
            return ServiceType.DOORBELL;
        } else if (device.getDeviceType() == DeviceType.GARAGE_DOOR_OPENER_WITH_CAMERA) {
            return ServiceType.GARAGE_DOOR;
        } else {
            // Any type not matched above falls back to IPCAM, the same result as IPC.
            return ServiceType.IPCAM;
        }
    }
}

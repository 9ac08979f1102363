/*
 * Declares the device lookups the settings screens use, each as an RxJava Observable: the device
 * record, its base info from the platform, and its firmware version list.
 */
package com.taltemex.freecam.velravik.deviceset.model;

import com.velravik.firmupgrade.entity.DevFirmwaveInfo;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceBaseInfo;
import com.taltemex.freecam.base.IBaseModel;

import java.util.List;

import rx.Observable;

public interface SettingModel extends IBaseModel {
    Observable<Device> getDevice(String deviceId);

    Observable<DeviceBaseInfo> getDeviceBaseInfo(String deviceId);

    Observable<List<DevFirmwaveInfo>> getDeviceFirmwaveVersion(String deviceId);
}

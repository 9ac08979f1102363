/*
 * Declares the settings data sources as Observables: the device record, its base info from the
 * platform, and the firmware version list from the upgrade checker.
 */
package com.taltemex.freecam.velravik.deviceset.product_information.devAlias.model;

import com.velravik.firmupgrade.entity.DevFirmwaveInfo;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceBaseInfo;
import com.taltemex.freecam.base.IBaseModel;

import java.util.List;

import rx.Observable;

public interface SettingModel extends IBaseModel {

	Observable<Device> getDevice(String devId);

	Observable<DeviceBaseInfo> getDeviceBaseInfo(String devId);

	Observable<List<DevFirmwaveInfo>> getDeviceFirmwaveVersion(String devId);
}

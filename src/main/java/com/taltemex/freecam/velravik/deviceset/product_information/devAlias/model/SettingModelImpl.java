/*
 * Implements the settings data sources: the device comes from the app's own DeviceCache, base info
 * from the platform device-info service, and firmware versions from FirmwaveChecker. Each remote
 * call wraps the single device id in a one-element list.
 */
package com.taltemex.freecam.velravik.deviceset.product_information.devAlias.model;

import com.velravik.firmupgrade.checker.FirmwaveChecker;
import com.velravik.firmupgrade.entity.DevFirmwaveInfo;
import com.velravik.firmupgrade.util.UpgradeTypeUtil;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceBaseInfo;
import com.velravik.sdk.platform.result.deviceinfo.v4.DeviceBaseInfoResultV4;
import com.taltemex.freecam.base.LsvtApplication;
import com.taltemex.freecam.cache.DeviceCache;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class SettingModelImpl implements SettingModel {

	public SettingModelImpl() {

	}

	@Override
	public Observable<Device> getDevice(String devId) {
		return Observable.just(DeviceCache.getInstance().getDevice(devId));
	}

	@Override
	public Observable<DeviceBaseInfo> getDeviceBaseInfo(String devId) {
		List<String> idList = new ArrayList<>();
		idList.add(devId);
		// The service answers for a whole list; flatMap reduces that to the first entry, or to an
		// error with the message "get device base info fail" when the list is null or empty.
		return Velravik.get().getPlatformDeviceInfoService().getDeviceBaseInfo(729, idList)
			.flatMap(new Func1<DeviceBaseInfoResultV4, Observable<DeviceBaseInfo>>() {
				@Override
				public Observable<DeviceBaseInfo> call(DeviceBaseInfoResultV4 deviceBaseInfoResultV4) {
					List<DeviceBaseInfo> infoList = deviceBaseInfoResultV4.getDeviceBaseInfoList();
					if (infoList != null && !infoList.isEmpty()) {
						return Observable.just(infoList.get(0));
					} else {
						return Observable.error(new Throwable("get device base info fail"));
					}
				}
			});
	}

	@Override
	public Observable<List<DevFirmwaveInfo>> getDeviceFirmwaveVersion(String devId) {
		List<String> deviceList = new ArrayList<>();
		deviceList.add(devId);
		// Needs a logged-in user in UserCache for the account name; the upgrade type is looked up
		// for the same device.
		return FirmwaveChecker.checkFirmwave(LsvtApplication.get(), UserCache.getCache().getUser().getAccountName(),
			deviceList, UpgradeTypeUtil.getUpgradeType(devId));
	}
}

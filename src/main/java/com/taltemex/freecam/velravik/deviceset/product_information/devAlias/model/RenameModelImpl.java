/*
 * Looks the device up in DeviceCache when getDevice is called, then emits that single
 * result and completes.
 */
package com.taltemex.freecam.velravik.deviceset.product_information.devAlias.model;

import com.taltemex.freecam.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;

import rx.Observable;

public class RenameModelImpl implements RenameModel {
	@Override
	public Observable<Device> getDevice(String deviceId) {
		return Observable.just(DeviceCache.getInstance().getDevice(deviceId));
	}
}

/*
 * Supplies the device record for an id as an Observable for the rename presenter.
 */
package com.taltemex.freecam.velravik.deviceset.product_information.devAlias.model;

import com.velravik.sdk.platform.entity.device.Device;

import rx.Observable;

public interface RenameModel {
	public Observable<Device> getDevice(String deviceId);
}

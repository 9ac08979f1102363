/*
 * Declares the model calls for adding a device. One reports a device's added and online state, and
 * the other registers it under a name; both return Rx observables.
 */
package com.taltemex.freecam.velravik.addDevice.add.model;

import com.velravik.sdk.platform.entity.deviceinfo.DeviceAddedOnlineInfoV4;
import com.velravik.sdk.platform.result.device.AddDeviceResult;
import com.taltemex.freecam.base.IBaseModel;

import rx.Observable;

public interface AddDeviceModel extends IBaseModel {

    Observable<DeviceAddedOnlineInfoV4> checkDeviceState(String deviceId);

    Observable<AddDeviceResult> addDevice(String deviceId, String deviceName);
}

/*
 * Declares a narrower model that only registers a device under a name and returns the SDK result
 * as an observable.
 */
package com.taltemex.freecam.velravik.addDevice.add.model;

import com.velravik.sdk.platform.result.device.AddDeviceResult;
import com.taltemex.freecam.base.IBaseModel;

import rx.Observable;

public interface IAddDevModel extends IBaseModel {
    Observable<AddDeviceResult> addDevice(String deviceId, String deviceName);
}

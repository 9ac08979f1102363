/*
 * Declares a model that emits the added and online state of one device id.
 */
package com.taltemex.freecam.velravik.addDevice.search.model;

import com.velravik.sdk.platform.entity.deviceinfo.DeviceAddedOnlineInfoV4;
import com.taltemex.freecam.base.IBaseModel;

import rx.Observable;

public interface ICheckDevStatusModel extends IBaseModel {
    Observable<DeviceAddedOnlineInfoV4> checkDeviceState(String deviceId);
}

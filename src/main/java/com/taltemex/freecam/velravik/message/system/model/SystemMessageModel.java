/*
 * Fetches a single device's base info as an RxJava Observable.
 */
package com.taltemex.freecam.velravik.message.system.model;

import com.velravik.sdk.platform.entity.deviceinfo.DeviceBaseInfo;

import rx.Observable;

public interface SystemMessageModel {

    Observable<DeviceBaseInfo> getDeviceBaseInfo(String deviceId);

}

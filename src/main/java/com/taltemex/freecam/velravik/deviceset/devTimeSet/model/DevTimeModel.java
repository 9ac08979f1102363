/*
 * Declares the data source for device time: a lookup of a device in the local cache, and an
 * asynchronous read of its clock.
 */
package com.taltemex.freecam.velravik.deviceset.devTimeSet.model;

import com.velravik.sdk.device.service.response.GetTimeResponse;
import com.velravik.sdk.platform.entity.device.Device;

import rx.Observable;

public interface DevTimeModel {

    Device getCachedDevice(String deviceID);

    /**
     * 获取设备时间
     *
     * @param deviceID 设备ID
     */
    Observable<GetTimeResponse> getTime(String deviceID);
}

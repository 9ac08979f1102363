/*
 * Declares lookups for a cached device and for a device's alarm settings on one channel.
 */
package com.taltemex.freecam.velravik.safeset.model;

import com.velravik.sdk.device.service.response.GetAlarmResponse;
import com.velravik.sdk.platform.entity.device.Device;

import rx.Observable;

public interface SafeSetModel {
    Device getCacheDevice(String deviceId);

    Observable<GetAlarmResponse> getAlarm(String mDeviceId, int chanNo);
}

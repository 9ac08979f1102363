/*
 * Operations the presenter needs: looking up a cached device by id and reading one channel's alarm
 * settings as an Observable.
 */
package com.taltemex.freecam.velravik.tempSafeSet.model;

import com.velravik.sdk.device.service.response.GetAlarmResponse;
import com.velravik.sdk.platform.entity.device.Device;

import rx.Observable;

public interface TempSafeSetModel {
    Device getCacheDevice(String mDeviceId);

    Observable<GetAlarmResponse> getAlarm(String mDeviceId,int ch_no);
}

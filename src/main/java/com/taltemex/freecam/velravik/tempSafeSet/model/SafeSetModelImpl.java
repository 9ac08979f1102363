/*
 * Model behind the presenter. It looks up devices by id in the shared DeviceCache and wraps the
 * SDK getAlarm command for one channel as an Observable.
 */
package com.taltemex.freecam.velravik.tempSafeSet.model;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.service.request.GetAlarmRequest;
import com.velravik.sdk.device.service.response.GetAlarmResponse;
import com.taltemex.freecam.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;

import rx.Observable;

public class SafeSetModelImpl implements TempSafeSetModel {

    @Override
    public Device getCacheDevice(String mDeviceId) {
        return DeviceCache.getInstance().getDevice(mDeviceId);
    }

    @Override
    public Observable<GetAlarmResponse> getAlarm(String mDeviceId,int ch_no) {
        Device device = getCacheDevice(mDeviceId);
        // An id missing from the cache gives an error Observable instead of sending a request.
        if (device == null) {
            return Observable.error(null);
        }
        GetAlarmRequest getAlarmRequest = new GetAlarmRequest();
        getAlarmRequest.setCh_no(ch_no);
        // No observeOn is applied here, and the presenter chooses the thread it observes on.
        return Velravik.get().getDeviceSdk().command()
                .getAlarm(device.getCmdDeviceInfo(),getAlarmRequest);
    }
}

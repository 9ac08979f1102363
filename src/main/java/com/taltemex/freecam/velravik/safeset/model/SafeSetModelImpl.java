/*
 * Reads devices from the SDK's shared device cache. For a cached device, it sends an alarm query
 * for the given channel through the SDK command service and returns the resulting Observable.
 */
package com.taltemex.freecam.velravik.safeset.model;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.service.request.GetAlarmRequest;
import com.velravik.sdk.device.service.response.GetAlarmResponse;
import com.taltemex.freecam.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;

import rx.Observable;

public class SafeSetModelImpl implements SafeSetModel {
    @Override public Device getCacheDevice(String deviceId) {
        return DeviceCache.getInstance().getDevice(deviceId);
    }

    @Override public Observable<GetAlarmResponse> getAlarm(String mDeviceId, int chanNo) {
        Device device = getCacheDevice(mDeviceId);
        Observable<GetAlarmResponse> defaultInfoObservable;
        // A device missing from the cache yields an error Observable instead of a request, so a
        // subscriber gets onError and nothing is sent to the device.
        if (device == null) {
            defaultInfoObservable = Observable.error(null);
        } else {
            // The channel number is the only field set on the request before it is sent with the
            // device's command info.
            GetAlarmRequest getAlarmRequest = new GetAlarmRequest();
            getAlarmRequest.setCh_no(chanNo);
            defaultInfoObservable =
                Velravik.get().getDeviceSdk().command().getAlarm(device.getCmdDeviceInfo(),
                    getAlarmRequest);
        }
        return defaultInfoObservable;
    }
}

/*
 * Fetches a device's power frequency. It first resolves the id through the device cache, then
 * issues a get command on channel 1 through the device SDK. An id with no cached device yields an
 * error Observable instead of a request.
 */
package com.taltemex.freecam.velravik.safeset.powerfreq.model;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.service.request.GetPowerFreqRequest;
import com.velravik.sdk.device.service.response.GetPowerFreqResponse;
import com.taltemex.freecam.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;

import rx.Observable;

public class PowerFreqModelImpl implements PowerFreqModel {

    @Override
    public Device getDevice(String deviceId) {
        // The lookup reads only the cache; the presenter's setPowerFreq uses it the same way.
        return DeviceCache.getInstance().getDevice(deviceId);
    }

    @Override
    public Observable<GetPowerFreqResponse> getPowerFreq(String deviceId) {
        Device device = getDevice(deviceId);
        Observable<GetPowerFreqResponse> observable;
        if (device == null) {
            // Subscribers receive onError with a null Throwable, so nothing is sent to the device.
            observable = Observable.error(null);
        } else {
            GetPowerFreqRequest request = new GetPowerFreqRequest();
            // Channel 1 matches the channel the presenter uses when setting the value.
            request.setCh_no(1);
            observable = Velravik.get()
                    .getDeviceSdk()
                    .command()
                    .getPowerFreq(device.getCmdDeviceInfo(), request);
        }
        return observable;
    }
}

/*
 * Implements the device-time source by reading devices from the shared device cache and, for a
 * cached device, sending a get-time command through the device SDK.
 */
package com.taltemex.freecam.velravik.deviceset.devTimeSet.model;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.service.request.GetTimeRequest;
import com.velravik.sdk.device.service.response.GetTimeResponse;
import com.taltemex.freecam.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;

import rx.Observable;

public class DevTimeModelImpl implements DevTimeModel {

    @Override
    public Device getCachedDevice(String deviceID) {
        return DeviceCache.getInstance().getDevice(deviceID);
    }

    @Override
    public Observable<GetTimeResponse> getTime(String deviceID) {
        // The command needs the cached device's command info, so an ID missing from the cache
        // gives an error Observable and no request is sent.
        Device device = getCachedDevice(deviceID);
        if (device == null) {
            return Observable.error(null);
        } else {
            GetTimeRequest request = new GetTimeRequest();
            // Queries channel 1 only.
            request.setCh_no(1);
            return Velravik.get().getDeviceSdk()
                    .command()
                    .getTime(device.getCmdDeviceInfo(), request);
        }
    }}

/*
 * Asks the platform device-info service for the added/online record of a single device id and
 * emits the first record in the reply.
 */
package com.taltemex.freecam.velravik.addDevice.search.model;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceAddedOnlineInfoV4;
import com.velravik.sdk.platform.result.deviceinfo.v4.DeviceAddedOnlineResultV4;

import java.util.Arrays;

import rx.Observable;
import rx.functions.Func1;

public class CheckDevStatusModelImpl implements ICheckDevStatusModel {
    @Override
    public Observable<DeviceAddedOnlineInfoV4> checkDeviceState(String deviceId) {
        return Velravik.get().getPlatformDeviceInfoService()
                .getDeviceAddedOnline(1,
                        Arrays.asList(deviceId),1,65535)
                .map(new Func1<DeviceAddedOnlineResultV4, DeviceAddedOnlineInfoV4>() {
            @Override
            public DeviceAddedOnlineInfoV4 call(DeviceAddedOnlineResultV4 deviceAddedOnlineResultV4) {
                // Index 0 is used because exactly one id was sent. An empty reply list throws
                // IndexOutOfBoundsException here, which map turns into onError.
                return deviceAddedOnlineResultV4.getDeviceAddedOnlineInfoList().get(0);
            }
        });
    }
}

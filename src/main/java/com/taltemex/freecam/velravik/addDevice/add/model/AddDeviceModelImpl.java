/*
 * Implements the add-device model by forwarding to the Velravik SDK singleton's platform services.
 * checkDeviceState narrows a batch online-state query to one device's entry. addDevice registers
 * the device together with a core code read from the application's metadata.
 */
package com.taltemex.freecam.velravik.addDevice.add.model;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.constant.device.SubscripType;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceAddedOnlineInfoV4;
import com.velravik.sdk.platform.result.device.AddDeviceResult;
import com.velravik.sdk.platform.result.deviceinfo.v4.DeviceAddedOnlineResultV4;
import com.velravik.sdk.utils.MetaDataUtil;
import com.taltemex.freecam.base.LsvtApplication;

import java.util.Arrays;

import rx.Observable;
import rx.functions.Func1;

public class AddDeviceModelImpl implements AddDeviceModel {
    @Override
    public Observable<DeviceAddedOnlineInfoV4> checkDeviceState(String deviceId) {
        // Queries a one-element list holding deviceId and passes the fixed numeric arguments
        // through unchanged.
        return Velravik.get().getPlatformDeviceInfoService().getDeviceAddedOnline(
                1,
                Arrays.asList(deviceId),
                1,
                0xffff
        ).map(new Func1<DeviceAddedOnlineResultV4, DeviceAddedOnlineInfoV4>() {
            @Override
            public DeviceAddedOnlineInfoV4 call(DeviceAddedOnlineResultV4 deviceAddedOnlineResultV4) {
                // Only the first entry is used. If the list is empty, get(0) throws inside map,
                // and RxJava delivers that to the subscriber's onError rather than emitting a
                // value.
                return deviceAddedOnlineResultV4.getDeviceAddedOnlineInfoList().get(0);
            }
        });
    }

    @Override
    public Observable<AddDeviceResult> addDevice(String deviceId, String deviceName) {
        // The core code comes from the application's metadata through MetaDataUtil. The "," string
        // and NOT_SUPPORT_SUBSCRIPTION are always passed as shown.
        return Velravik.get().getPlatformDeviceService().addDevice(
                1,
                deviceId,
                deviceName,
                MetaDataUtil.getCoreCode(LsvtApplication.get()),
                ",",
                SubscripType.NOT_SUPPORT_SUBSCRIPTION);

    }

}

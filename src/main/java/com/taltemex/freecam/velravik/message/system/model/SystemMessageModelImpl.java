/*
 * Gets one device's base info from the platform SDK's device-info service. The single id is
 * wrapped in a one-element list for the batch call, and the batch result is reduced to a single
 * DeviceBaseInfo emission.
 */
package com.taltemex.freecam.velravik.message.system.model;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceBaseInfo;
import com.velravik.sdk.platform.result.deviceinfo.v4.DeviceBaseInfoResultV4;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class SystemMessageModelImpl implements SystemMessageModel {

    @Override
    public Observable<DeviceBaseInfo> getDeviceBaseInfo(String deviceId) {
        List<String> ids = new ArrayList<>();
        ids.add(deviceId);
        // The service answers with a result holding a list. flatMap turns that list into one
        // emission so subscribers see a single item.
        return Velravik.get().getPlatformDeviceInfoService().getDeviceBaseInfo(729, ids)
                .flatMap(new Func1<DeviceBaseInfoResultV4, Observable<DeviceBaseInfo>>() {
                    @Override
                    public Observable<DeviceBaseInfo> call(DeviceBaseInfoResultV4 resultV4) {
                        List<DeviceBaseInfo> infoList = resultV4.getDeviceBaseInfoList();
                        // Only the first entry is emitted. A null or empty list becomes an error,
                        // so subscribers get onError with "get device base info fail" instead of
                        // completing empty.
                        if (infoList != null && !infoList.isEmpty()) {
                            return Observable.just(infoList.get(0));
                        } else {
                            return Observable.error(new Throwable("get device base info fail"));
                        }
                    }
                });
    }

}

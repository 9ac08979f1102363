/*
 * Declares RxJava Observable sources for Wi-Fi details read from the phone, for saved details
 * looked up by SSID, and for the current SSID.
 */
package com.taltemex.freecam.velravik.addDevice.util;

import com.taltemex.freecam.base.IBaseModel;
import com.taltemex.freecam.velravik.addDevice.entity.WifiInfoEntity;

import rx.Observable;

public interface IWifiInfoModel extends IBaseModel {

    Observable<WifiInfoEntity> obtainWifiInfoFromPhone();

    Observable<WifiInfoEntity> obtainWifiInfoFromCache(String ssid);

    Observable<String> obtainCurrentSsid();
}

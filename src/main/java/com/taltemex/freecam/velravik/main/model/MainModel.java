/*
 * Data source for the main screen: the account's device list and logout, both as Observables.
 */
package com.taltemex.freecam.velravik.main.model;

import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.result.v5.userlogin.UserLogoutResult;

import java.util.List;

import rx.Observable;

public interface MainModel {

    Observable<UserLogoutResult> logout();

    Observable<List<Device>> getDevices();

}

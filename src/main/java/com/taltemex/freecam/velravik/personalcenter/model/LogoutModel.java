/*
 * Contract for logging the account out, delivering the platform result through an RxJava
 * Observable.
 */
package com.taltemex.freecam.velravik.personalcenter.model;

import com.velravik.sdk.platform.result.user.LogoutResult;
import com.taltemex.freecam.base.IBaseModel;

import rx.Observable;

public interface LogoutModel extends IBaseModel {
    Observable<LogoutResult> logout();
}

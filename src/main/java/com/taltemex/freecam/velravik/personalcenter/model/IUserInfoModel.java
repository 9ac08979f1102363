/*
 * Contract for fetching user information for the given account, delivering the platform result
 * through an RxJava Observable.
 */
package com.taltemex.freecam.velravik.personalcenter.model;

import com.velravik.sdk.platform.result.user.GetUserInfoResult;
import com.taltemex.freecam.base.IBaseModel;

import rx.Observable;

public interface IUserInfoModel extends IBaseModel {
    Observable<GetUserInfoResult> getUserInfo(String account);
}

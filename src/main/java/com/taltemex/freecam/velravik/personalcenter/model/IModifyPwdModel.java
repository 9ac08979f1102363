/*
 * Contract for changing the account password to a new value, delivering the platform result
 * through an RxJava Observable.
 */
package com.taltemex.freecam.velravik.personalcenter.model;

import com.velravik.sdk.platform.result.user.ModifyPasswordResult;
import com.taltemex.freecam.base.IBaseModel;

import rx.Observable;

public interface IModifyPwdModel extends IBaseModel {
    Observable<ModifyPasswordResult> modifyPwd(String newpwd);
}

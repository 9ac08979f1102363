/*
 * Contract for setting the account alias from the given text, delivering the platform result
 * through an RxJava Observable.
 */
package com.taltemex.freecam.velravik.personalcenter.model;

import com.velravik.sdk.platform.result.user.SetAccountAliasResult;
import com.taltemex.freecam.base.IBaseModel;

import rx.Observable;

public interface ISetAliasModel extends IBaseModel {
    Observable<SetAccountAliasResult> setAlias(String nick);
}

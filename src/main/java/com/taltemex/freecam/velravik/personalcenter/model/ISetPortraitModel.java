/*
 * Contract for setting the account portrait from the given image string, delivering the platform
 * result through an RxJava Observable.
 */
package com.taltemex.freecam.velravik.personalcenter.model;

import com.velravik.sdk.platform.result.user.SetAccountPortraitResult;
import com.taltemex.freecam.base.IBaseModel;

import rx.Observable;

public interface ISetPortraitModel extends IBaseModel {
    Observable<SetAccountPortraitResult> setPortrait(String headImg);
}

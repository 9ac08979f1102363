/*
 * Sets the portrait by passing the image string to AccountService.setAccountPortrait with a fixed
 * first argument of 1. The Observable is returned as is, for the caller to subscribe to.
 */
package com.taltemex.freecam.velravik.personalcenter.model;

import com.velravik.sdk.platform.result.user.SetAccountPortraitResult;
import com.velravik.sdk.platform.service.AccountService;

import rx.Observable;

public class SetPortraitModelImpl implements ISetPortraitModel {
    @Override
    public Observable<SetAccountPortraitResult> setPortrait(String photo) {
        return AccountService.getService().setAccountPortrait(1, photo);
    }
}

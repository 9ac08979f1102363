/*
 * Pairs the portrait screen with its presenter. The presenter uploads a portrait from a path,
 * probes the camera and checks permissions, and answers through notifySetPortraitState.
 */
package com.taltemex.freecam.velravik.personalcenter.setportrait;

import android.content.Context;

import com.taltemex.freecam.base.BasePresenter;
import com.taltemex.freecam.base.BaseView;

public class SetPortRaitContract {
    public interface View extends BaseView<Presenter> {
        void notifySetPortraitState(String state);
    }

    public interface Presenter extends BasePresenter {
        void setPortrait(String path);

        boolean checkCameraCanUse();

        int checkSelfPermission(Context context, String permission, int pid, int uid, String packageName);
    }
}

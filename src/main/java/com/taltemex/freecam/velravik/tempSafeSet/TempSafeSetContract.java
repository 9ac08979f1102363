/*
 * Defines the presenter and view interfaces for the security settings screen: the view asks the
 * presenter to load or change motion and humanoid detection settings, and the presenter reports
 * back through the view's callbacks.
 */
package com.taltemex.freecam.velravik.tempSafeSet;

import com.velravik.sdk.device.constant.AlarmLevel;
import com.taltemex.freecam.base.BasePresenter;
import com.taltemex.freecam.base.BaseView;

public class TempSafeSetContract {
    public interface Presenter extends BasePresenter {
        void loadData(String deviceId, int channel);
        void setMotionDetectionLevel(String deviceId, AlarmLevel level, int chn);
        void setHumanoidDetection(boolean status);
        void getHumanoidDetectionData(String deviceId);
        void release();

    }

    public interface View extends BaseView<Presenter> {
        void showLoading();

        void hideLoading();

        void showError(String err);

        /**
         * A value of zero means humanoid detection is off; any other value means on.
         */
        void setHumanoidDetectionShow(byte humanoidDetectionData);

        void onGetMotionDetection(AlarmLevel level);
    }
}

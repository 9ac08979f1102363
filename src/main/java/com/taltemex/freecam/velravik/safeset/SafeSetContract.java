/*
 * Links the security-settings screen with its presenter: the presenter reads and writes settings
 * by device id and channel, and reports results back through the View methods.
 */
package com.taltemex.freecam.velravik.safeset;

import com.velravik.sdk.device.constant.AlarmLevel;
import com.taltemex.freecam.base.BasePresenter;
import com.taltemex.freecam.base.BaseView;

/**
 * 安全设置页面
 *
 */
public class SafeSetContract {
    public interface View extends BaseView<Presenter> {

        void showError(String err);

        void hideLoading();

        void showLoading();

        void onGetPirDetection(AlarmLevel aInt);

        void onGetMotionDetection(AlarmLevel aInt);

        void onGetFirmWave(String romVersion);

        /**
         * Receives the humanoid state byte; the activity treats 0 as off and anything else as on.
         */
        void setHumanoidDetectionShow(byte datum);
    }

    public interface Presenter extends BasePresenter {
        void loadData( String deviceId,int chanlNo);

        void setPirDetectionLevel(String deviceId, AlarmLevel level, int chanlNo);

        void setMotionDetectionLevel(String deviceId, AlarmLevel level, int chanlNo);

        void loadFirmwaveVersion(String deviceId);

        /**
         * Unlike the other setters, takes no device id or channel.
         */
        void setHumanoidDetection(boolean S);

        void getHumanoidDetectionData(String deviceId);

        void release();

    }
}

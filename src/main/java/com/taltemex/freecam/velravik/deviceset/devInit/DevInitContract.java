/*
 * Pairs the view and presenter interfaces for device reboot and reset. The presenter sends
 * commands for a device id and channel and reports progress, errors and success back through the
 * view.
 */
package com.taltemex.freecam.velravik.deviceset.devInit;

import com.taltemex.freecam.base.BasePresenter;
import com.taltemex.freecam.base.BaseView;

/**
 * 设备重启与初始化的Contract类
 */

public class DevInitContract {

    public interface View extends BaseView<Presenter> {

        void showLoading();

        void hideLoading();

        void showError(String msg);

        void onRestartSucc();

        void onResetSucc();

    }

    public interface Presenter extends BasePresenter {

        void restartDevice(String devId, int chanNO);

        void reset(String devId, int chanNO);
    }

}

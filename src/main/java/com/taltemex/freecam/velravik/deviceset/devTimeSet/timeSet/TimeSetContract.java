/*
 * Pairs the time-setting screen's view, which shows a date and a time set separately, with a
 * presenter that adds nothing to the base presenter.
 */
package com.taltemex.freecam.velravik.deviceset.devTimeSet.timeSet;

import com.taltemex.freecam.base.BasePresenter;
import com.taltemex.freecam.base.BaseView;

/**
 * 修改设备时间界面
 */


public class TimeSetContract {

    public interface View extends BaseView<Presenter> {

        /**
         * 获取最新的修改时间
         */
        void onGetDate(int year, int month, int day);

        /**
         * 获取最新的修改时间
         */
        void onGetTime(int hour, int minute);

    }

    public interface Presenter extends BasePresenter {
    }
}

/*
 * Binds the time-zone list screen. The presenter's loadData matches the view's onGetTimeZones,
 * which receives the zone names, and row taps come back through the single-check callback.
 */
package com.taltemex.freecam.velravik.deviceset.devTimeSet.timeZoneSet;

import com.taltemex.freecam.base.BasePresenter;
import com.taltemex.freecam.base.BaseView;

import java.util.List;

/**
 * 时区的列表显示界面
 */


public class TimeZoneContract {

    public interface View extends BaseView<Presenter> {

        /**
         * 获取时区选择数据
         *
         * @param zones 时区信息
         */
        void onGetTimeZones(List<String> zones);
    }

    public interface Presenter extends BasePresenter {

        /**
         * 加载数据
         */
        void loadData();
    }

    /**
     * 时区信息单项选择的回调
     */
    public interface OnSingleCheckSelectCallback {

        /**
         * Receives the tapped row view, its zone name and its list index.
         */
        void onSelect(android.view.View item, String timezone, int postion);
    }
}

/*
 * Declares what the time screen's presenter and view exchange: the presenter loads and sets a
 * camera's time, and the view receives the zone, the time, the loading state and the results.
 */
package com.taltemex.freecam.velravik.deviceset.devTimeSet;

import com.taltemex.freecam.base.BasePresenter;
import com.taltemex.freecam.base.BaseView;
import com.taltemex.freecam.velravik.deviceset.devTimeSet.timeSet.TimeSetContract;

public class DevTimeSetContract {

    public interface Presenter extends BasePresenter{
        void loadData(String deviceId);
        void setTime(String deviceId, long now, String zone);
    }

    public interface View extends BaseView<TimeSetContract.Presenter>{
        void showLoading();
        void hideLoading();
        void showError(String err);
        void onGetTimeZone(String zone);
        void onGetTime(long time);
        void onSetTimeSucc();
    }
}

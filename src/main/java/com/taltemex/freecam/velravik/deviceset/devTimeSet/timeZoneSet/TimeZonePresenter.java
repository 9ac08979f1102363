/*
 * Loads the time-zone names from the model and hands them to the view on the main thread.
 */
package com.taltemex.freecam.velravik.deviceset.devTimeSet.timeZoneSet;

import com.taltemex.freecam.base.LsvtApplication;
import com.taltemex.freecam.velravik.deviceset.devTimeSet.model.DeviceTimeZoneModel;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The constructor registers itself with the view through setPresenter, and start only runs
 * loadData. The model's list is built on an io-scheduler thread and comes back on the main thread.
 * A successful list goes to onGetTimeZones; a failure goes to showMsg as the throwable's message.
 */
public class TimeZonePresenter implements TimeZoneContract.Presenter {

    private final DeviceTimeZoneModel mModel;
    private final TimeZoneContract.View mView;

    public TimeZonePresenter(DeviceTimeZoneModel model, TimeZoneContract.View view) {
        mModel = model;
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void start() {
        loadData();
    }

    @Override
    public void loadData() {
        // The application context is passed to the model, not a screen's.
        mModel.getTimeZones(LsvtApplication.getContext())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<String>>() {
                    @Override
                    public void call(List<String> zones) {
                        mView.onGetTimeZones(zones);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // getMessage can return null, and that value reaches showMsg unchanged.
                        mView.showMsg(throwable.getMessage());
                    }
                });
    }
}

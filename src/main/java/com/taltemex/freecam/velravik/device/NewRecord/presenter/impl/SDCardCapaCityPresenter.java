/*
 * Presenter for an SD-card screen that sends device commands through the Velravik device SDK:
 * format the card, query card status, query base info and reboot. Each command first looks up the
 * device by id in the SDK's device cache and does nothing if it is not there. Results go to the
 * single view. After a successful format, the device's stored record rows are removed from the
 * same Camb.db table that CloudAndSdPresenter fills.
 */
package com.taltemex.freecam.velravik.device.NewRecord.presenter.impl;

import android.database.sqlite.SQLiteDatabase;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.DeviceRebootRequest;
import com.velravik.sdk.device.service.request.GetBaseInfoRequest;
import com.velravik.sdk.device.service.request.GetSdcStatusRequest;
import com.velravik.sdk.device.service.request.SdFormatRequest;
import com.velravik.sdk.device.service.response.GetBaseInfoResponse;
import com.velravik.sdk.device.service.response.GetSdcStatusResponse;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.taltemex.freecam.constant.VideoDataType;
import com.taltemex.freecam.velravik.device.record.contract.SDCardCapaCityContract;
import com.taltemex.freecam.datamodel.SQLiteData;
import com.taltemex.freecam.datamodel.sqlite.SQLiteDatabaseHelper;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class SDCardCapaCityPresenter implements SDCardCapaCityContract.Presenter {
    /**
     * Set in the constructor. The subscribers still check it for null before each use.
     */
    SDCardCapaCityContract.View view;

    public SDCardCapaCityPresenter(SDCardCapaCityContract.View view, VideoDataType videoDataType) {
        this.view = view;
    }

    @Override
    public void start() {

    }

    private Device getDevice(String devId){
        Device mDevice = DeviceCache.getInstance().getDevice(devId);
        return mDevice;
    }

    @Override
    public void formatSd(String devId, int chanNo) {
        Device device = getDevice(devId);
        if(device != null) {
            SdFormatRequest request = new SdFormatRequest();
            request.setCh_no(chanNo);
            // The loading indicator is shown before the command is sent and hidden either in
            // onNext or in onError.
            view.showLoading();
            Velravik.get().getDeviceSdk().command().sdFormat(device.getCmdDeviceInfo(),
                    request)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<BaseCmdResponse>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            if(view != null) {
                                // On failure the loading indicator started above is hidden
                                // before the error is shown.
                                view.hideLoading();
                                view.showError(throwable.getMessage());
                            }
                        }

                        @Override
                        public void onNext(BaseCmdResponse rsp) {
                            if(view != null) {
                                // Success is reported first, then the indicator is hidden, and
                                // only then is the local data cleared. The clearing happens only
                                // while a view is attached, because it needs the view's context.
                                view.onFormatSDSucc();
                                view.hideLoading();
                                SQLCleanData(devId);
                            }
                        }
                    });
        }
    }

    // Drops the locally stored record entries of the device after formatting
    private void SQLCleanData(String devId) {
        // Opens the same database name and version constant that CloudAndSdPresenter uses, so both
        // work on one file.
        SQLiteDatabaseHelper SQLiteHelp = new SQLiteDatabaseHelper(view.getContext(), "Camb.db", null, SQLiteData.SQLVERSION);
        SQLiteDatabase db = SQLiteHelp.getWritableDatabase();
        String deletedata = SQLiteData.DEVICEID+devId;
        // The table name is built like CloudAndSdPresenter's, DEVICEID prefix plus device id.
        // "state > 0" removes the rows it inserted with state 1 and keeps any row with state 0 or
        // below.
        db.delete(deletedata,"state > ?",new String[]{"0"});
        SQLiteHelp.close();
    }

    @Override
    public void onGetSDStatus(String devId) {
        Device device = getDevice(devId);
        if(device == null) {
            // An unknown id returns without any call to the view.
            return;
        }
        GetSdcStatusRequest request = new GetSdcStatusRequest();
        // The status is always asked for on channel 1.
        request.setChannelNo(1);
        Velravik.get().getDeviceSdk().command().getSdcStatus(device.getCmdDeviceInfo(),
                request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetSdcStatusResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if(view != null) {
                            view.hideLoading();
                            view.showError(throwable.getMessage());
                        }
                    }

                    @Override
                    public void onNext(GetSdcStatusResponse rsp) {
                        if(view != null) {
                            view.hideLoading();
                            view.showSDStatus(rsp);
                        }
                    }
                });
    }

    @Override
    public void onGetSDState(String devId) {
        Device device = getDevice(devId);
        if(device == null) {
            return;
        }
        GetBaseInfoRequest request = new GetBaseInfoRequest();
        // Base info is asked for on channel 1 too. Unlike the other commands there is no
        // observeOn, so showSDState runs on whatever thread the SDK emits on.
        request.setCh_no(1);
        Velravik.get().getDeviceSdk().command().getBaseInfo(device.getCmdDeviceInfo(),
                request)
                .subscribe(new Action1<GetBaseInfoResponse>() {
                    @Override
                    public void call(GetBaseInfoResponse getBaseInfoResponse) {
                        if(view != null) {
                            view.showSDState(getBaseInfoResponse);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    @Override
    public void restartDevice(String devId, int chanNo) {
        final Device device = getDevice(devId);
        if(device != null) {
            DeviceRebootRequest request = new DeviceRebootRequest();
            request.setCh_no(chanNo);
            // The loading indicator is hidden on both success and failure. The view gets no
            // separate result or error message for a reboot.
            view.showLoading();
            Velravik.get().getDeviceSdk().command().deviceReboot(device.getCmdDeviceInfo(),
                    request)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<BaseCmdResponse>() {
                        @Override
                        public void call(BaseCmdResponse result) {
                            if(view != null) {
                                view.hideLoading();
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            if(view != null) {
                                view.hideLoading();
                            }
                        }
                    });
        }
    }
}

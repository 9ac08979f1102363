/*
 * Presenter for an SD card management screen that sends format, status, base info and reboot
 * commands straight to the device SDK, for a device looked up in DeviceCache. Replies go to the
 * single view passed in. A successful format also deletes this device's saved records from the
 * local table that CloudAndSdPresenter fills with state 1 rows.
 */
package com.taltemex.freecam.velravik.device.record.presenter.impl;

import android.database.sqlite.SQLiteDatabase;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.DeviceRebootRequest;
import com.velravik.sdk.device.service.request.GetBaseInfoRequest;
import com.velravik.sdk.device.service.request.GetSdcStatusRequest;
import com.velravik.sdk.device.service.request.SdFormatRequest;
import com.velravik.sdk.device.service.response.GetBaseInfoResponse;
import com.velravik.sdk.device.service.response.GetSdcStatusResponse;
import com.taltemex.freecam.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.taltemex.freecam.constant.VideoDataType;
import com.taltemex.freecam.velravik.device.record.contract.SDCardCapaCityContract;
import com.taltemex.freecam.datamodel.SQLiteData;
import com.taltemex.freecam.datamodel.sqlite.SQLiteDatabaseHelper;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class SDCardCapaCityPresenter implements SDCardCapaCityContract.Presenter {
    SDCardCapaCityContract.View view;

    public SDCardCapaCityPresenter(SDCardCapaCityContract.View view, VideoDataType dataType) {
        this.view = view;
    }

    @Override
    public void start() {

    }
    /**
     * 获取设备
     * */
    private Device getDevice (String devId){
        return DeviceCache.getInstance().getDevice(devId);
    }
    /**
     * sd 格式化开始
     * */
    @Override
    public void formatSd(final String devId, int chanNo) {
        final Device device = getDevice(devId);
        // An id with no cached device does nothing: no loading indicator and no request.
        if (null != device) {

            SdFormatRequest request = new SdFormatRequest();
            // The format targets the channel passed in.
            request.setCh_no(chanNo);

            // Loading is shown before the command is sent, and each subscriber callback hides it.
            view.showLoading();
            Velravik.get().getDeviceSdk().command()
                    .sdFormat(device.getCmdDeviceInfo(),request)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<BaseCmdResponse>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            if (view != null) {
                                // Loading is hidden on failure here, as in onGetSDStatus.
                                view.hideLoading();
                                view.showError(e.getMessage());
                            }
                        }

                        @Override
                        public void onNext(BaseCmdResponse response) {
                            if (view!=null) {
                                // Success is reported to the view before the local records are
                                // cleared.
                                view.onFormatSDSucc();
                                view.hideLoading();
                                SQLCleanData(devId);
                            }
                        }
                    });
        }
    }


    /**
     * 清除本地保存的录像数据
     * */
    private void SQLCleanData(String devId) {
        SQLiteDatabaseHelper SQLiteHelp = new SQLiteDatabaseHelper(view.getContext(),"Camb.db" ,null,SQLiteData.SQLVERSION);
        SQLiteDatabase db = SQLiteHelp.getWritableDatabase();
        // Uses the same table naming and the same 'Camb.db' file as the record saving in
        // CloudAndSdPresenter.
        String table=SQLiteData.DEVICEID+devId;
        try {
            // Rows inserted there all carry state 1, so this removes every saved record for the
            // device. The finally still closes the helper if delete throws, for example when no
            // table was ever created for this device.
            db.delete(table,"state > ?",new String[]{"0"});
        } finally {
            SQLiteHelp.close();
        }
    }





    /**
     * 获取sd状态
     * */
    @Override
    public void onGetSDStatus(final String devId) {
        Device device = getDevice(devId);
        GetSdcStatusRequest request = new GetSdcStatusRequest();
        // Channel 1 is always queried, as in CloudAndSdPresenter.
        request.setChannelNo(1);
        Velravik.get().getDeviceSdk().command()
                .getSdcStatus(device.getCmdDeviceInfo(),request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetSdcStatusResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.hideLoading();
                            view.showError(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(GetSdcStatusResponse response) {
                        if (view != null) {
                            view.hideLoading();
                            view.showSDStatus(response);
                        }
                    }
                });
    }

    @Override
    public void onGetSDState(String devId) {
        Device device = getDevice(devId);
        GetBaseInfoRequest request = new GetBaseInfoRequest();
        request.setCh_no(1);
        // With no observeOn, showSDState runs on whichever thread the SDK emits on.
        Velravik.get().getDeviceSdk().command()
                .getBaseInfo(device.getCmdDeviceInfo(),request)
                .subscribe(new Action1<GetBaseInfoResponse>() {
                    @Override
                    public void call(GetBaseInfoResponse getBaseInfoResponse) {
                        if (view != null) {
                            view.showSDState(getBaseInfoResponse);
                        }
                    }
                }, new Action1<Throwable>() {
                    // Supplying an error action keeps RxJava from raising
                    // OnErrorNotImplementedException; a failure shows nothing to the view.
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    @Override
    public void restartDevice(String devId, int chanNo) {
        Device device = getDevice(devId);
        if (null != device) {
            DeviceRebootRequest request = new DeviceRebootRequest();
            request.setCh_no(chanNo);

            // Loading is shown before the reboot and hidden on success or failure, with nothing
            // else reported.
            view.showLoading();
            Velravik.get().getDeviceSdk().command()
                    .deviceReboot(device.getCmdDeviceInfo(), request)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<BaseCmdResponse>() {
                        @Override
                        public void call(BaseCmdResponse base) {
                            if (view != null) {
                                view.hideLoading();
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            if (view != null) {
                                view.hideLoading();
                            }
                        }
                    });
        }
    }

}

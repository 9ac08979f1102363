/*
 * Loads and sets a camera's time for a DevTimeSetContract.View, through DevTimeModel and the SDK's
 * setTime command. Each call first checks the model's cached Device and does nothing when it is
 * missing. Results are observed on the Android main thread. Each callback ends the view's loading
 * state before reporting the zone, the time, success or an error.
 */
package com.taltemex.freecam.velravik.deviceset.devTimeSet;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.SetTimeRequest;
import com.velravik.sdk.device.service.response.GetTimeResponse;
import com.velravik.sdk.platform.entity.device.Device;
import com.taltemex.freecam.velravik.deviceset.devTimeSet.model.DevTimeModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class DevTimeSetPresenter implements DevTimeSetContract.Presenter {

    DevTimeModel model;
    DevTimeSetContract.View view;

    public DevTimeSetPresenter(DevTimeModel model, DevTimeSetContract.View view) {
        this.model = model;
        this.view = view;
    }

    @Override
    public void start() {

    }

    @Override
    public void loadData(String deviceId) {
        Device device = model.getCachedDevice(deviceId);
        if (device != null) {
            view.showLoading();
            model.getTime(deviceId).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<GetTimeResponse>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    if (view != null) {
                        view.hideLoading();
                        view.showError(e.getMessage());
                        // On failure the view still gets the zone GMT+08:00, so the zone label and
                        // later setTime calls have a value.
                        view.onGetTimeZone("GMT+08:00");
                    }
                }

                @Override
                public void onNext(GetTimeResponse getTimeResponse) {
                    if (view != null) {
                        view.hideLoading();
                        // The zone is delivered before the time because the view converts the
                        // reported time using that zone.
                        view.onGetTimeZone(getTimeResponse.getTime_zone());
                        view.onGetTime(getTimeResponse.getNow_time());
                    }
                }
            });
        }
    }

    /**
     * Parses a "yyyy-MM-dd HH:mm:ss" string in the default zone and keeps the first 10 digits of
     * the millisecond value. For 13-digit values these are the seconds, so 1700000000123 gives
     * "1700000000". A parse failure returns null.
     */
    public String setTimeStamp(String s){
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        Date date = null;
        String times = null;
        try {
            date = sdr.parse(s);
            times = String.valueOf(date.getTime()).substring(0,10);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return times;
    }
    @Override
    public void setTime(String mDeivceId, long time, String timeZone) {


        // Formats the instant as wall-clock time in the camera's zone, then setTimeStamp re-reads
        // that text in the phone's zone. The result is the camera's local time counted as
        // phone-local seconds. Example: camera at GMT+08:00, phone at GMT+00:00, time 1700000000
        // becomes 1700028800.
        SimpleDateFormat dff = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        TimeZone tZone = TimeZone.getTimeZone(timeZone);
        dff.setTimeZone(tZone);
        String nowData = dff.format(new Date(time * 1000L));
        String nowTime = setTimeStamp(nowData);
        long times = Long.parseLong(nowTime);
        Device device = model.getCachedDevice(mDeivceId);
        if (device != null) {
            view.showLoading();
            SetTimeRequest request = new SetTimeRequest();
            // The request goes on channel 4 with both NTP servers off and empty, carrying the
            // converted time and the zone ID as given.
            request.setCh_no(4);
            request.setHas_ntp_server1(false);
            request.setHas_ntp_server2(false);
            request.setNow_time(times);
            request.setTime_zone(timeZone);
            request.setNtp_server1("");
            request.setNtp_server2("");
            Velravik.get().getDeviceSdk().command().setTime(device.getCmdDeviceInfo(), request).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseCmdResponse>() {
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
                public void onNext(BaseCmdResponse setTimeResponse) {
                    if (view != null) {
                        view.hideLoading();
                        view.onSetTimeSucc();
                    }
                }
            });
        }
    }
}

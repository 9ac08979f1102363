/*
 * Presenter for a device's alarm settings. It reads the motion-detection level with getAlarm and
 * writes levels back with setAlarm, and it reads and toggles a separate on/off flag through
 * extended-data messages. loadData caches the whole GetAlarmResponse in alarmInfo, so later writes
 * start from a copy of it; without that cache, setAlarm fetches the current settings first.
 * getHumanoidDetectionData must run before setHumanoidDetection, because it stores DeviceId and
 * mDevice, registers callback and sends the query; release unregisters callback. The Rx handlers
 * that touch the view first check it for null.
 */
package com.taltemex.freecam.velravik.tempSafeSet;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.callback.data.OnExtendDataCallback;
import com.velravik.sdk.device.constant.AlarmLevel;
import com.velravik.sdk.device.constant.MsgType;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.GetAlarmRequest;
import com.velravik.sdk.device.service.request.SendExtendDataRequest;
import com.velravik.sdk.device.service.request.SetAlarmRequest;
import com.velravik.sdk.device.service.response.GetAlarmResponse;
import com.taltemex.freecam.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.taltemex.freecam.velravik.tempSafeSet.model.TempSafeSetModel;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class TempSafeSetPresenter implements TempSafeSetContract.Presenter {

    TempSafeSetModel model;
    TempSafeSetContract.View view;
    private Device mDevice;
    private String DeviceId;
    /**
     * The last known full alarm configuration. It stays null until loadData, or a first successful
     * write in setAlarm, fills it, and setAlarm relies on it to resend the other detection fields
     * unchanged.
     */
    GetAlarmResponse alarmInfo;
    /**
     * getHumanoidDetectionData sends 14 and setHumanoidDetection sends 13, each as the channel
     * number of the extended-data request.
     */
    private int SET_HUMANOID_DETECTION = 13;
    private int GET_HUMANOID_DETECTION = 14;
    /**
     * The payload for every extended-data send: a fixed four-byte header, byte 4 holding the flag
     * (0 or 1) that setHumanoidDetection writes, then three zero bytes. The array is shared and
     * changed in place, so a query sent after a set carries the last value set.
     */
    private byte[] extendData = new byte[]{76, 83, 86, 84, 0x00, 0x00, 0x00, 0x00};

    /**
     * Only an 8-byte reply whose first four bytes equal extendData's header and whose byte 4 is 0
     * or 1 reaches the view. Any other extended data dispatched for the registered device is
     * ignored.
     */
    final OnExtendDataCallback callback = new OnExtendDataCallback() {
        @Override
        public void onRecieve(String s, MsgType msgType, byte[] bytes) {
            if(bytes.length==8 && bytes[0] == 0x4c && bytes[1] == 0x53 && bytes[2] == 0x56 && bytes[3] == 0x54 &&(bytes[4]==0x00||bytes[4]==0x01)){
                view.setHumanoidDetectionShow(bytes[4]);
            }
        }
    };

    public TempSafeSetPresenter(TempSafeSetModel model, TempSafeSetContract.View view) {
        this.model = model;
        this.view = view;
    }

    @Override
    public void start() {

    }

    /**
     * For an id missing from the cache nothing happens, and no loading indicator is shown.
     */
    @Override
    public void loadData(String deviceID, final int chanNo) {
        Device device = model.getCacheDevice(deviceID);
        if (device != null) {
            view.showLoading();
            GetAlarmRequest getAlarmRequest = new GetAlarmRequest();
            getAlarmRequest.setCh_no(chanNo);
            // observeOn moves every handler below to the Android main thread, so it can update the
            // view.
            Velravik.get().getDeviceSdk().command().getAlarm(device.getCmdDeviceInfo(),getAlarmRequest)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<GetAlarmResponse>() {
                        @Override
                        public void onCompleted() {
                            if (view != null) {
                                view.hideLoading();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (view != null) {
                                view.hideLoading();
                                view.showError(e.getMessage());
                            }
                        }

                        @Override
                        public void onNext(GetAlarmResponse getAlarmResponse) {
                            if (view != null) {
                                // The full response is kept so that setAlarm can later resend all
                                // of its fields.
                                alarmInfo = getAlarmResponse;
                                view.hideLoading();
                                AlarmLevel motionDet = getAlarmResponse.getMotion_detection();
                                view.onGetMotionDetection(motionDet);
                            }
                        }
                    });
        }
    }

    /**
     * Type 0 makes setAlarm change only the motion-detection field.
     */
    @Override
    public void setMotionDetectionLevel(String mDeviceId, AlarmLevel alarmLevel, int chanNo) {
        setAlarm(mDeviceId, alarmLevel, 0,chanNo);
    }

    /**
     * DeviceId and mDevice are stored for later use by setHumanoidDetection and release. The
     * callback is registered before the query is sent, so a reply that arrives at once finds a
     * listener.
     */
    @Override
    public void getHumanoidDetectionData(String mDeviceId){
        DeviceId = mDeviceId;
        registerCallback(mDeviceId, callback);
        mDevice = DeviceCache.getInstance().getDevice(mDeviceId);
        SendExtendDataForHumanoidDetectionData(GET_HUMANOID_DETECTION);
    }

    @Override
    public void release() {
        // DeviceId is still null if getHumanoidDetectionData never ran, and then nothing was
        // registered.
        if (DeviceId != null) {
            unregisterCallback(DeviceId, callback);
        }
    }

    /**
     * Enabling writes 1 into byte 4 and also sets motion detection to Close on channel 1.
     * Disabling only writes 0. In both cases the updated payload is then sent with channel 13.
     */
    @Override
    public void setHumanoidDetection(boolean isShow){
        if (isShow){
            extendData[4] = 0x01;
            setMotionDetectionLevel(DeviceId, AlarmLevel.Close,1);
        }else {
            extendData[4] = 0x00;
        }
        SendExtendDataForHumanoidDetectionData(SET_HUMANOID_DETECTION);
    }

    /**
     * mDevice must already be set by getHumanoidDetectionData. A successful send updates nothing,
     * because the device's answer comes through callback. A failed send unregisters callback, so
     * later replies are not shown until it is registered again.
     */
    private void SendExtendDataForHumanoidDetectionData(int ch){
        SendExtendDataRequest request = new SendExtendDataRequest();
        request.setCh_no(ch);
        request.setData(extendData);
        Velravik.get().getDeviceSdk().command()
                .sendExtendData(mDevice.getCmdDeviceInfo(), request).subscribe(new Subscriber<BaseCmdResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                unregisterCallback(mDevice.getDeviceId(), callback);
            }

            @Override
            public void onNext(BaseCmdResponse baseCmdResponse) {

            }
        });
    }

    /**
     * Both helpers pass the same final callback instance for a device id through the SDK's
     * extended-data dispatcher.
     */
    private void registerCallback(String deviceId, OnExtendDataCallback callback){
        Velravik.get().getDeviceSdk().cbDispatcher().extendDispatcher().register(deviceId, callback);
    }

    private void unregisterCallback(String deviceId, OnExtendDataCallback callback) {
        Velravik.get().getDeviceSdk().cbDispatcher().extendDispatcher().unregister(deviceId, callback);
    }

    /**
     * 设置报警信息
     * @param mDeviceId 设备标识
     * @param alarmLevel 告警级别
     * @param type 类型，0 设置移动侦测，1 设置PIR侦测
     */
    private void setAlarm(String mDeviceId, final AlarmLevel alarmLevel
            , final int type, final int chanNo) {
        // Nothing happens if the device is not cached or alarmLevel is null.
        final Device device = model.getCacheDevice(mDeviceId);
        if (device != null && alarmLevel != null) {
            view.showLoading();
            // With nothing cached, the current settings are fetched first so the write keeps the
            // device's other detection levels. The fetched response is then edited in place, for
            // example type 1 changes only pir_detection.
            if (alarmInfo == null) {
                model.getAlarm(mDeviceId,chanNo)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<GetAlarmResponse>() {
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
                            public void onNext(final GetAlarmResponse getAlarmResponse) {
                                if (type == 0) {
                                    getAlarmResponse.setMotion_detection(alarmLevel);
                                } else if (type == 1) {
                                    getAlarmResponse.setPir_detection(alarmLevel);
                                }
                                // This calls the Observable overload below, which already delivers
                                // its results on the main thread.
                                setAlarm(device, getAlarmResponse,chanNo).subscribe(new Subscriber<BaseCmdResponse>() {
                                    @Override
                                    public void onCompleted() {
                                        if (view != null) {
                                            view.hideLoading();
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        if (view != null) {
                                            view.hideLoading();
                                            view.showError(e.getMessage());
                                        }
                                    }

                                    @Override
                                    public void onNext(BaseCmdResponse baseCmdResponse) {
                                        if (view != null) {
                                            view.hideLoading();
                                            // The first successful write seeds alarmInfo with the
                                            // settings sent, so the next call takes the copy
                                            // branch.
                                            if (alarmInfo == null) {
                                                alarmInfo = getAlarmResponse;
                                            }
                                            if (type == 0) {
                                                alarmInfo.setMotion_detection(alarmLevel);
                                                view.onGetMotionDetection(alarmLevel);
                                            }else if (type == 1) {
                                                alarmInfo.setPir_detection(alarmLevel);
                                            }

                                        }
                                    }
                                });
                            }
                        });
            } else {
                // The copy is edited, not alarmInfo itself, so a failed write leaves the cache
                // untouched. alarmInfo changes only in onNext after the device accepts the write.
                GetAlarmResponse tempAlarmInfo = copyAlarmInfo(alarmInfo);
                if (type == 0) {
                    tempAlarmInfo.setMotion_detection(alarmLevel);
                } else if (type == 1) {
                    tempAlarmInfo.setPir_detection(alarmLevel);
                }
                view.showLoading();
                setAlarm(device, tempAlarmInfo, chanNo).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<BaseCmdResponse>() {
                            @Override
                            public void onCompleted() {
                                if (view != null) {
                                    view.hideLoading();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                if (view != null) {
                                    view.hideLoading();
                                    view.showError(e.getMessage());
                                }
                            }

                            @Override
                            public void onNext(BaseCmdResponse baseCmdResponse) {
                                if (view != null) {
                                    view.hideLoading();
                                    if (type == 0) {
                                        alarmInfo.setMotion_detection(alarmLevel);
                                        view.onGetMotionDetection(alarmLevel);
                                    }else if (type == 1) {
                                    }

                                }
                            }
                        });
            }
        }
    }

    /**
     * Copies field by field the six detection levels that a write sends. Any other field of
     * GetAlarmResponse is not carried over.
     */
    private GetAlarmResponse copyAlarmInfo(GetAlarmResponse alarmInfo) {
        GetAlarmResponse tempAlarmInfo = new GetAlarmResponse();
        tempAlarmInfo.setPir_detection(alarmInfo.getPir_detection());
        tempAlarmInfo.setMotion_detection(alarmInfo.getMotion_detection());
        tempAlarmInfo.setOpeni2o_detection(alarmInfo.getOpeni2o_detection());
        tempAlarmInfo.setShadow_detection(alarmInfo.getShadow_detection());
        tempAlarmInfo.setSmoke_detection(alarmInfo.getSmoke_detection());
        tempAlarmInfo.setOther_detection(alarmInfo.getOther_detection());
        return tempAlarmInfo;
    }

    /**
     * Builds the request from every level in the given response (this parameter shadows the
     * field), so each write resends all six detection levels with has_pir_detection set to true.
     * Results come back on the main thread.
     */
    private Observable<BaseCmdResponse> setAlarm(Device device, GetAlarmResponse alarmInfo,int channo) {
        SetAlarmRequest setAlarmRequest = new SetAlarmRequest();
        setAlarmRequest.setHas_pir_detection(true);
        setAlarmRequest.setMotion_detection(alarmInfo.getMotion_detection());
        setAlarmRequest.setCh_no(channo);
        setAlarmRequest.setPir_detection(alarmInfo.getPir_detection());
        setAlarmRequest.setOpeni2o_detection(alarmInfo.getOpeni2o_detection());
        setAlarmRequest.setShadow_detection(alarmInfo.getShadow_detection());
        setAlarmRequest.setSmoke_detection(alarmInfo.getSmoke_detection());
        setAlarmRequest.setOther_detection(alarmInfo.getOther_detection());
        return Velravik.get().getDeviceSdk().command()
                .setAlarm(device.getCmdDeviceInfo(), setAlarmRequest)
                .observeOn(AndroidSchedulers.mainThread());
    }
}

/*
 * Presenter for a device's safety settings. It reads and writes the motion and PIR alarm levels of
 * one channel through the device SDK, switches humanoid detection through raw extended-data
 * messages, and shows the current firmware version. Alarm reads cache the whole response in
 * alarmInfo. Every write sends all six detection levels at once, so changing one level reuses the
 * others from that cache or from a fresh read. Humanoid detection is request and reply:
 * getHumanoidDetectionData stores the device id and registers the reply callback before sending,
 * and setHumanoidDetection and release rely on that stored id. Alarm and firmware results reach
 * the view on the Android main thread.
 */
package com.taltemex.freecam.velravik.safeset;

import com.velravik.firmupgrade.entity.DevFirmwaveInfo;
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
import com.lordario.SLog;
import com.taltemex.freecam.velravik.deviceset.model.SettingModel;
import com.taltemex.freecam.velravik.deviceset.model.SettingModelImpl;
import com.taltemex.freecam.velravik.safeset.model.SafeSetModel;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class SafeSetPresenter implements SafeSetContract.Presenter {
    private SettingModel SModel;
    private String DeviceId;
    private Device mDevice;//设备信息类
    /**
     * Passed as the channel number of the extended-data request to mark a write, while
     * GET_HUMANOID_DETECTION (14) marks a read.
     */
    private int SET_HUMANOID_DETECTION = 13;
    private int GET_HUMANOID_DETECTION = 14;
    /**
     * Payload shared by reads and writes. The first four bytes are the header that the reply
     * callback also checks, and byte 4 holds the on/off flag (1 or 0) set by setHumanoidDetection,
     * so a later read resends the last flag written.
     */
    private byte[] extendData = new byte[]{0x4C, 0x53, 0x56, 0x54,
            0x00, 0x00, 0x00, 0x00
    };
    SafeSetModel model;
    /**
     * 保存当前的通道的布放
     */
    GetAlarmResponse alarmInfo;
    /**
     * View 接口
     */
    SafeSetContract.View view;

    /**
     * The settings model is always built here, while the alarm model and the view come from the
     * caller; view is never reassigned, so the null checks below only matter if null was passed
     * in.
     */
    public SafeSetPresenter(SafeSetModel model, SafeSetContract.View view) {
        this.SModel = new SettingModelImpl();
        this.model = model;
        this.view = view;

    }

    /**
     * 接收设备扩展数据回复的回调
     */
    final OnExtendDataCallback callback =
            new OnExtendDataCallback() {
                @Override
                public void onRecieve(String deviceId, MsgType msgType, byte[] data) {
                    // Only 8-byte replies that start with the same four header bytes as extendData
                    // are accepted; for those, byte 4 goes to the view unless the last byte equals
                    // 0x17.
                    if (data.length == 8 && data[0] == 0x4C && data[1] == 0x53 && data[2] == 0x56 && data[3] == 0x54) {
                        if (data[7] != 0x17) {
                            view.setHumanoidDetectionShow(data[4]);
                        }

                    }
                    // Runs for every message, matching or not, so the listener is dropped after
                    // the first message it sees and must be registered again for the next
                    // exchange.
                    unregisterCallback(deviceId, callback);
                }
            };

    @Override
    public void start() {

    }

    @Override
    public void loadData(String deviceID, int chanNo) {
        // If the device is not cached, nothing happens, not even the loading indicator.
        Device device = model.getCacheDevice(deviceID);
        if (device != null) {
            view.showLoading();
            GetAlarmRequest getAlarmRequest = new GetAlarmRequest();
            getAlarmRequest.setCh_no(chanNo);
            // Reads through the SDK directly, whereas setAlarm reads through the model when
            // nothing is cached yet.
            Velravik.get().getDeviceSdk().command().getAlarm(device.getCmdDeviceInfo(), getAlarmRequest).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<GetAlarmResponse>() {
                @Override
                public void onCompleted() {
                    // Loading is hidden on completion as well as in onNext, so a stream that
                    // completes without a value still clears it.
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
                        // Cached so later level changes can resend the untouched levels without
                        // another read.
                        alarmInfo = getAlarmResponse;
                        view.hideLoading();
                        AlarmLevel alarmLevel = getAlarmResponse.getMotion_detection();
                        view.onGetMotionDetection(alarmLevel);
                        view.onGetPirDetection(getAlarmResponse.getPir_detection());
                    }
                }
            });
        }
    }

    @Override
    public void setMotionDetectionLevel(String mDeviceId, AlarmLevel alarmLevel, int chanNo) {
        // alarmType 0 selects motion detection in setAlarm, and 1 selects PIR.
        setAlarm(mDeviceId, alarmLevel, 0, chanNo);
    }

    @Override
    public void setPirDetectionLevel(String mDeviceId, AlarmLevel alarmLevel, int chanNo) {
        setAlarm(mDeviceId, alarmLevel, 1, chanNo);
    }

    @Override
    public void getHumanoidDetectionData(String mDeviceId) {
        // Must run before setHumanoidDetection or release, which both use this id; the listener is
        // registered before the request goes out so a quick reply is not missed.
        DeviceId = mDeviceId;
        registerCallback(DeviceId, callback);
        mDevice = DeviceCache.getInstance().getDevice(DeviceId);
        SendExtendDataForHumanoidDetectionData(GET_HUMANOID_DETECTION);
    }

    @Override
    public void release() {
        if (DeviceId != null) {
            unregisterCallback(DeviceId, callback);
        }
    }

    @Override
    public void setHumanoidDetection(boolean state) {
        if (state) {
            // Switching detection on also writes motion level Close on channel 1 through setAlarm,
            // which runs separately from the extended-data send below.
            extendData[4] = 1;
            //当人形检测打开时，同时设置移动侦测报警级别
            setMotionDetectionLevel(DeviceId, AlarmLevel.Close, 1);
        } else {
            extendData[4] = 0;
        }
        // The reply to this write, if it matches, reaches the view through the same callback as a
        // read, because a successful send registers it again.
        SendExtendDataForHumanoidDetectionData(SET_HUMANOID_DETECTION);
    }

    @Override
    public void loadFirmwaveVersion(String deviceId) {
        SModel.getDeviceFirmwaveVersion(deviceId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<DevFirmwaveInfo>>() {
                    @Override
                    public void call(List<DevFirmwaveInfo> devFirmwaveInfos) {
                        // A null or empty list leaves the view unchanged, as does an error; only
                        // the first entry's current ROM version is shown.
                        if (devFirmwaveInfos != null && devFirmwaveInfos.size() > 0) {
                            DevFirmwaveInfo devFirmwaveInfo = devFirmwaveInfos.get(0);
                            devFirmwaveInfo.getNewestFirmwaveInfo().getRomVersion();
                            devFirmwaveInfo.getNewestFirmwaveInfo().getRomChangeLog();
                            view.onGetFirmWave(devFirmwaveInfo.getCurrentFirmwaveInfo().getRomVersion());

                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    private void SendExtendDataForHumanoidDetectionData(int ch_no) {
        // Looks up the stored DeviceId rather than taking a parameter, so it targets the device
        // last passed to getHumanoidDetectionData; an uncached device sends nothing.
        final Device send_mDevice = model.getCacheDevice(DeviceId);
        if (send_mDevice != null) {
            final SendExtendDataRequest request = new SendExtendDataRequest();
            request.setCh_no(ch_no);
            request.setData(extendData);
            Velravik
                    .get()
                    .getDeviceSdk()
                    .command()
                    .sendExtendData(send_mDevice.getCmdDeviceInfo(),
                            request)
                    .subscribe(new Subscriber<BaseCmdResponse>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed send removes the listener, since no reply to it will
                            // arrive.
                            unregisterCallback(send_mDevice.getDeviceId(), callback);
                        }

                        @Override
                        public void onNext(BaseCmdResponse response) {
                            // Registers on acknowledgement; the callback removes itself after the
                            // first message.
                            registerCallback(send_mDevice.getDeviceId(), callback);

                        }
                    });
        }
    }

    private void registerCallback(String deviceId, OnExtendDataCallback callback) {
        Velravik
                .get()
                .getDeviceSdk()
                .cbDispatcher()
                .extendDispatcher()
                .register(deviceId, callback);
    }

    private void unregisterCallback(String deviceId, OnExtendDataCallback callback) {
        Velravik
                .get()
                .getDeviceSdk()
                .cbDispatcher()
                .extendDispatcher()
                .unregister(deviceId, callback);
    }

    /**
     * @param alarmType 0:移动侦测，1:pir侦测
     */
    private void setAlarm(final String mDeviceId, final AlarmLevel alarmLevel, int alarmType, int chanNo) {
        final Device device = model.getCacheDevice(mDeviceId);
        // A null level or an uncached device ends the call without showing the loading indicator.
        if (device != null && alarmLevel != null) {
            view.showLoading();
            // With no cached configuration, the current one is read first, so the write keeps the
            // other five levels as the device reports them.
            if (alarmInfo == null) {
                model.getAlarm(mDeviceId, chanNo).observeOn(AndroidSchedulers.mainThread())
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
                            public void onNext(GetAlarmResponse getAlarmResponse) {
                                // The fetched response itself is changed and sent; an alarmType
                                // other than 0 or 1 sends it unchanged.
                                if (alarmType == 0) {
                                    getAlarmResponse.setMotion_detection(alarmLevel);
                                } else if (alarmType == 1) {
                                    getAlarmResponse.setPir_detection(alarmLevel);
                                }
                                // The helper moves results to the main thread, so these view calls
                                // run there.
                                setAlarm(device,getAlarmResponse, chanNo)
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
                                                    SLog.e("Error33333333333");
                                                }
                                            }

                                            @Override
                                            public void onNext(BaseCmdResponse baseCmdResponse) {
                                                if (view != null) {
                                                    view.hideLoading();
                                                    // The fetched response becomes the cache only if no
                                                    // loadData result arrived in the meantime; either
                                                    // way, the changed level is then written into the
                                                    // cache.
                                                    if (alarmInfo == null) {
                                                        alarmInfo = getAlarmResponse;
                                                    }
                                                    if (alarmType == 0) {
                                                        alarmInfo.setMotion_detection(alarmLevel);
                                                        view.onGetMotionDetection(alarmLevel);
                                                    } else if (alarmType == 1) {
                                                        alarmInfo.setPir_detection(alarmLevel);
                                                        view.onGetPirDetection(alarmLevel);
                                                    }
                                                }
                                            }
                                        });
                            }
                        });
            } else {
                // A copy is changed so that the cache is updated only after the device
                // acknowledges. For example, alarmType 1 with Close sends the cached motion,
                // openi2o, shadow, smoke and other levels plus PIR Close, and alarmInfo gets PIR
                // Close only in onNext.
                GetAlarmResponse tempAlarmInfo = copyAlarmInfo(alarmInfo);
                if (alarmType == 0) {
                    tempAlarmInfo.setMotion_detection(alarmLevel);
                } else if (alarmType == 1) {
                    tempAlarmInfo.setPir_detection(alarmLevel);
                }
                view.showLoading();
                setAlarm(device,tempAlarmInfo, chanNo).observeOn(AndroidSchedulers.mainThread())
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
                                    SLog.e("Error44444444");
                                }
                            }

                            @Override
                            public void onNext(BaseCmdResponse baseCmdResponse) {
                                if (view != null) {
                                    view.hideLoading();
                                    if (alarmType == 0) {
                                        alarmInfo.setMotion_detection(alarmLevel);
                                        view.onGetMotionDetection(alarmLevel);
                                    } else if (alarmType == 1) {
                                        alarmInfo.setPir_detection(alarmLevel);
                                        view.onGetPirDetection(alarmLevel);
                                    }
                                }
                            }
                        });
            }
        }
    }

    /**
     * Copies just the six detection levels, which are exactly the fields the request builder
     * reads.
     */
    private GetAlarmResponse copyAlarmInfo(GetAlarmResponse alarmInfo) {
        GetAlarmResponse result = new GetAlarmResponse();
        result.setPir_detection(alarmInfo.getPir_detection());
        result.setMotion_detection(alarmInfo.getMotion_detection());
        result.setOpeni2o_detection(alarmInfo.getOpeni2o_detection());
        result.setShadow_detection(alarmInfo.getShadow_detection());
        result.setSmoke_detection(alarmInfo.getSmoke_detection());
        result.setOther_detection(alarmInfo.getOther_detection());
        return result;
    }

    /**
     * Every level in the request is filled from alarmInfo, so a caller changing one level must
     * supply the rest; has_pir_detection is always true. The result is observed on the main
     * thread.
     */
    private Observable<BaseCmdResponse> setAlarm(Device device,GetAlarmResponse alarmInfo, int channo) {
        SetAlarmRequest request = new SetAlarmRequest();
        request.setHas_pir_detection(true);
        request.setMotion_detection(alarmInfo.getMotion_detection());
        request.setCh_no(channo);
        request.setPir_detection(alarmInfo.getPir_detection());
        request.setOpeni2o_detection(alarmInfo.getOpeni2o_detection());
        request.setShadow_detection(alarmInfo.getShadow_detection());
        request.setSmoke_detection(alarmInfo.getSmoke_detection());
        request.setOther_detection(alarmInfo.getOther_detection());
        return Velravik
                .get()
                .getDeviceSdk()
                .command()
                .setAlarm(device.getCmdDeviceInfo(), request)
                .observeOn(AndroidSchedulers.mainThread());
    }
}

/*
 * Exposes device commands as Observables. Most methods create a fresh RxHelper typed with the
 * command's response and pass it the command class, the target device and the request, so this
 * class keeps no per-call state. The LAN search methods and closeAllConn instead call the
 * DeviceManager given to the constructor, which is the only field. The search methods return the
 * native status at once on the caller's thread. closeAllConn does its native call only when
 * subscribed, on a new thread for each subscription.
 */
package com.velravik.sdk.device;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.cmd.DeviceReboot;
import com.velravik.sdk.device.service.cmd.DeviceReset;
import com.velravik.sdk.device.service.cmd.GarageDoorControl;
import com.velravik.sdk.device.service.cmd.GetAlarm;
import com.velravik.sdk.device.service.cmd.GetBaseInfo;
import com.velravik.sdk.device.service.cmd.GetGarageDoorOpenerMode;
import com.velravik.sdk.device.service.cmd.GetPowerFreq;
import com.velravik.sdk.device.service.cmd.GetSdcStatus;
import com.velravik.sdk.device.service.cmd.GetTime;
import com.velravik.sdk.device.service.cmd.GetVideoQuality;
import com.velravik.sdk.device.service.cmd.PlayRecord;
import com.velravik.sdk.device.service.cmd.RecordList;
import com.velravik.sdk.device.service.cmd.SdFormat;
import com.velravik.sdk.device.service.cmd.SendExtendData;
import com.velravik.sdk.device.service.cmd.SetAlarm;
import com.velravik.sdk.device.service.cmd.SetPowerFreq;
import com.velravik.sdk.device.service.cmd.SetTime;
import com.velravik.sdk.device.service.cmd.SetVideo;
import com.velravik.sdk.device.service.cmd.StartAudio;
import com.velravik.sdk.device.service.cmd.StartTalk;
import com.velravik.sdk.device.service.cmd.StartVideo;
import com.velravik.sdk.device.service.cmd.StopAudio;
import com.velravik.sdk.device.service.cmd.StopPlayRecord;
import com.velravik.sdk.device.service.cmd.StopTalk;
import com.velravik.sdk.device.service.cmd.StopVideo;
import com.velravik.sdk.device.service.request.DeviceRebootRequest;
import com.velravik.sdk.device.service.request.DeviceResetRequest;
import com.velravik.sdk.device.service.request.GarageDoorControlRequest;
import com.velravik.sdk.device.service.request.GetAlarmRequest;
import com.velravik.sdk.device.service.request.GetBaseInfoRequest;
import com.velravik.sdk.device.service.request.GetGarageDoorOpenerModeRequest;
import com.velravik.sdk.device.service.request.GetPowerFreqRequest;
import com.velravik.sdk.device.service.request.GetSdcStatusRequest;
import com.velravik.sdk.device.service.request.GetTimeRequest;
import com.velravik.sdk.device.service.request.GetVideoQualityRequest;
import com.velravik.sdk.device.service.request.MediaRequest;
import com.velravik.sdk.device.service.request.PlayRecordRequest;
import com.velravik.sdk.device.service.request.RecordListRequest;
import com.velravik.sdk.device.service.request.SdFormatRequest;
import com.velravik.sdk.device.service.request.SendExtendDataRequest;
import com.velravik.sdk.device.service.request.SetAlarmRequest;
import com.velravik.sdk.device.service.request.SetPowerFreqRequest;
import com.velravik.sdk.device.service.request.SetTimeRequest;
import com.velravik.sdk.device.service.request.SetVideoRequest;
import com.velravik.sdk.device.service.request.StopPlayRecordRequest;
import com.velravik.sdk.device.service.response.GarageDoorControlResponse;
import com.velravik.sdk.device.service.response.GetAlarmResponse;
import com.velravik.sdk.device.service.response.GetBaseInfoResponse;
import com.velravik.sdk.device.service.response.GetGarageDoorOpenerModeResponse;
import com.velravik.sdk.device.service.response.GetPowerFreqResponse;
import com.velravik.sdk.device.service.response.GetSdcStatusResponse;
import com.velravik.sdk.device.service.response.GetTimeResponse;
import com.velravik.sdk.device.service.response.GetVideoQualityResponse;
import com.velravik.sdk.device.service.response.RecordListResponse;
import com.velravik.sdk.device.service.response.SetVideoResponse;
import com.velravik.sdk.device.util.RxHelper;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * The commands sent to devices. Each runs its command's native call on a new thread and emits the
 * filled response, or the response as the error when the native status code is not 0.
 */
public class DeviceCommand {

    /**
     * Only the LAN search methods and closeAllConn use this; the RxHelper-based commands never
     * touch it.
     */
    private final DeviceManager mDeviceManager;

    /**
     * Package-private, so the instance comes from code in this package, such as SdkManager, which
     * builds one per DeviceManager.
     */
    DeviceCommand(DeviceManager deviceManager) {
        mDeviceManager = deviceManager;
    }

    /**
     * The Observable's type is BaseCmdResponse, so it carries only the status and no payload from
     * the device.
     */
    public Observable<BaseCmdResponse> sendExtendData(CmdDeviceInfo info, SendExtendDataRequest request) {
        return new RxHelper<BaseCmdResponse>().call(SendExtendData.class, info, request);
    }

    /**
     * Unlike the other setters, which emit BaseCmdResponse, this command has its own
     * SetVideoResponse. When adding a command, pair the RxHelper type argument with the response
     * type the command class fills, as each method here does.
     */
    public Observable<SetVideoResponse> setVideo(CmdDeviceInfo info, SetVideoRequest request) {
        return new RxHelper<SetVideoResponse>().call(SetVideo.class, info, request);
    }

    /**
     * The read side takes its own request type, GetVideoQualityRequest, separate from
     * SetVideoRequest.
     */
    public Observable<GetVideoQualityResponse> getVideoQuality(CmdDeviceInfo info, GetVideoQualityRequest request) {
        return new RxHelper<GetVideoQualityResponse>().call(GetVideoQuality.class, info, request);
    }

    /**
     * A new RxHelper is made per call, so concurrent calls from several threads share no helper
     * here.
     */
    public Observable<GetBaseInfoResponse> getBaseInfo(CmdDeviceInfo info, GetBaseInfoRequest request) {
        return new RxHelper<GetBaseInfoResponse>().call(GetBaseInfo.class, info, request);
    }

    /**
     * The alarm settings come back in GetAlarmResponse. setAlarm below reports only a status, so
     * reading values back goes through this method.
     */
    public Observable<GetAlarmResponse> getAlarm(CmdDeviceInfo info, GetAlarmRequest request) {
        return new RxHelper<GetAlarmResponse>().call(GetAlarm.class, info, request);
    }

    /**
     * Emits only the status, so a caller that needs the resulting settings must read them again
     * with getAlarm.
     */
    public Observable<BaseCmdResponse> setAlarm(CmdDeviceInfo info, SetAlarmRequest request) {
        return new RxHelper<BaseCmdResponse>().call(SetAlarm.class, info, request);
    }

    /**
     * The listing arrives in RecordListResponse. Playing an entry is a separate call to playRecord
     * with its own request type.
     */
    public Observable<RecordListResponse> recordList(CmdDeviceInfo info, RecordListRequest request) {
        return new RxHelper<RecordListResponse>().call(RecordList.class, info, request);
    }

    /**
     * The card state comes back in GetSdcStatusResponse. Use it to observe the effect of sdFormat,
     * which returns only a status.
     */
    public Observable<GetSdcStatusResponse> getSdcStatus(CmdDeviceInfo info, GetSdcStatusRequest request) {
        return new RxHelper<GetSdcStatusResponse>().call(GetSdcStatus.class, info, request);
    }

    /**
     * Status only; the Observable gives no progress or card details.
     */
    public Observable<BaseCmdResponse> sdFormat(CmdDeviceInfo info, SdFormatRequest request) {
        return new RxHelper<BaseCmdResponse>().call(SdFormat.class, info, request);
    }

    /**
     * The device time comes back in GetTimeResponse, while setTime below returns only
     * BaseCmdResponse.
     */
    public Observable<GetTimeResponse> getTime(CmdDeviceInfo info, GetTimeRequest request) {
        return new RxHelper<GetTimeResponse>().call(GetTime.class, info, request);
    }

    public Observable<BaseCmdResponse> setTime(CmdDeviceInfo info, SetTimeRequest request) {
        return new RxHelper<BaseCmdResponse>().call(SetTime.class, info, request);
    }

    /**
     * The frequency setting comes back in GetPowerFreqResponse; the matching setter reports only a
     * status.
     */
    public Observable<GetPowerFreqResponse> getPowerFreq(CmdDeviceInfo info, GetPowerFreqRequest request) {
        return new RxHelper<GetPowerFreqResponse>().call(GetPowerFreq.class, info, request);
    }

    public Observable<BaseCmdResponse> setPowerFreq(CmdDeviceInfo info, SetPowerFreqRequest request) {
        return new RxHelper<BaseCmdResponse>().call(SetPowerFreq.class, info, request);
    }

    /**
     * Reboot and reset both emit just BaseCmdResponse, so success means only that the native
     * status was 0.
     */
    public Observable<BaseCmdResponse> deviceReboot(CmdDeviceInfo info, DeviceRebootRequest request) {
        return new RxHelper<BaseCmdResponse>().call(DeviceReboot.class, info, request);
    }

    public Observable<BaseCmdResponse> deviceReset(CmdDeviceInfo info, DeviceResetRequest request) {
        return new RxHelper<BaseCmdResponse>().call(DeviceReset.class, info, request);
    }

    /**
     * Reads the opener mode into GetGarageDoorOpenerModeResponse before or apart from control,
     * which is a separate command.
     */
    public Observable<GetGarageDoorOpenerModeResponse> getGarageDoorOpenerMode(CmdDeviceInfo info, GetGarageDoorOpenerModeRequest request) {
        return new RxHelper<GetGarageDoorOpenerModeResponse>().call(GetGarageDoorOpenerMode.class, info, request);
    }

    /**
     * The method name differs from the command class it sends, GarageDoorControl, and unlike most
     * action commands it has its own response type.
     */
    public Observable<GarageDoorControlResponse> newGarageDoorControl(CmdDeviceInfo info, GarageDoorControlRequest request) {
        return new RxHelper<GarageDoorControlResponse>().call(GarageDoorControl.class, info, request);
    }

    /**
     * Start and stop of playback take different request types, PlayRecordRequest and
     * StopPlayRecordRequest.
     */
    public Observable<BaseCmdResponse> playRecord(CmdDeviceInfo info, PlayRecordRequest request) {
        return new RxHelper<BaseCmdResponse>().call(PlayRecord.class, info, request);
    }

    public Observable<BaseCmdResponse> stopPlayRecord(CmdDeviceInfo info, StopPlayRecordRequest request) {
        return new RxHelper<BaseCmdResponse>().call(StopPlayRecord.class, info, request);
    }

    /**
     * All six media start and stop methods take the same MediaRequest type but use a different
     * command class each, and emit only a status.
     */
    public Observable<BaseCmdResponse> startVideo(CmdDeviceInfo info, MediaRequest request) {
        return new RxHelper<BaseCmdResponse>().call(StartVideo.class, info, request);
    }

    public Observable<BaseCmdResponse> stopVideo(CmdDeviceInfo info, MediaRequest request) {
        return new RxHelper<BaseCmdResponse>().call(StopVideo.class, info, request);
    }

    public Observable<BaseCmdResponse> startAudio(CmdDeviceInfo info, MediaRequest request) {
        return new RxHelper<BaseCmdResponse>().call(StartAudio.class, info, request);
    }

    public Observable<BaseCmdResponse> stopAudio(CmdDeviceInfo info, MediaRequest request) {
        return new RxHelper<BaseCmdResponse>().call(StopAudio.class, info, request);
    }

    public Observable<BaseCmdResponse> startTalk(CmdDeviceInfo info, MediaRequest request) {
        return new RxHelper<BaseCmdResponse>().call(StartTalk.class, info, request);
    }

    public Observable<BaseCmdResponse> stopTalk(CmdDeviceInfo info, MediaRequest request) {
        return new RxHelper<BaseCmdResponse>().call(StopTalk.class, info, request);
    }

    /**
     * Starts LAN search; found devices go to the search dispatcher.
     */
    public int startSearchLocalDevice() {
        // Runs on the caller's thread and returns the native status right away. Results reach a
        // listener only once a SearchDispatcher exists, because its constructor registers the
        // native search callback.
        return mDeviceManager.native_startSearchLocalDevice();
    }

    /**
     * Returns the native status synchronously like start; no subscription is involved.
     */
    public int stopSearchLocalDevice() {
        return mDeviceManager.native_stopSearchLocalDevice();
    }

    /**
     * Closes every open device connection.
     */
    public Observable<BaseCmdResponse> closeAllConn() {
        // Observable.create is cold: the native close runs once for each subscription and not at
        // all without one. subscribeOn moves each run onto a new thread.
        return Observable.create(new Observable.OnSubscribe<BaseCmdResponse>() {
            @Override
            public void call(Subscriber<? super BaseCmdResponse> subscriber) {
                // The same response object is used as the error, so BaseCmdResponse has to be a
                // Throwable for onError to accept it.
                BaseCmdResponse response = new BaseCmdResponse();
                response.code = mDeviceManager.native_closeAllConn();
                // For example, a native return of 0 gives onNext with code 0 and then onCompleted.
                // A return of -1 gives only onError, carrying code -1.
                if (response.code == 0) {
                    subscriber.onNext(response);
                    subscriber.onCompleted();
                } else {
                    subscriber.onError(response);
                }
            }
        }).subscribeOn(Schedulers.newThread());
    }
}

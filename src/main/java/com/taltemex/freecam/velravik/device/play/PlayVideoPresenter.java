/*
 * Adapts the playback contract to a ControlManager, which is a VideoControlManager built once in
 * the constructor. Most presenter calls go straight to that manager. The presenter also registers
 * itself as the manager's media-state and click listener. Video-state and capture-state events are
 * posted to the Android main looper and then passed to the view if one is attached. The two
 * queries, video quality through the SDK command service and firmware version through
 * SettingModel, deliver their results on the main thread. Their errors are consumed without any
 * view call.
 */
package com.taltemex.freecam.velravik.device.play;

import android.os.Handler;
import android.os.Looper;

import com.velravik.firmupgrade.entity.DevFirmwaveInfo;
import com.velravik.player.SPlayer;
import com.velravik.player.content.RecordCallback;
import com.velravik.player.entity.CloudRecordDevice;
import com.velravik.player.entity.MultiChannelDevice;
import com.velravik.player.entity.SdRecordDevice;
import com.velravik.player.listener.MediaState;
import com.velravik.player.window.ScreenType;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.service.request.GetVideoQualityRequest;
import com.velravik.sdk.device.service.response.GetVideoQualityResponse;
import com.taltemex.freecam.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.taltemex.freecam.base.BaseView;
import com.taltemex.freecam.constant.VideoDataType;
import com.taltemex.freecam.velravik.device.play.listener.OnMediaStateListener;
import com.taltemex.freecam.velravik.device.play.listener.OnPlayerClickListener;
import com.taltemex.freecam.velravik.device.play.model.ControlManager;
import com.taltemex.freecam.velravik.device.play.model.VideoControlManager;
import com.taltemex.freecam.velravik.deviceset.model.SettingModel;
import com.taltemex.freecam.velravik.deviceset.model.SettingModelImpl;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class PlayVideoPresenter implements PlayVideoContract.Presenter, OnMediaStateListener, OnPlayerClickListener {

    /**
     * Set only when the constructor's view implements PlayVideoContract.View; otherwise it stays
     * null, which is why every view call below checks it first.
     */
    private PlayVideoContract.View videoPlayView;

    /**
     * Created in the constructor and never replaced, so each forwarding method below acts on the
     * same manager and player.
     */
    private ControlManager controlManager;

    private PlayVideoContract.View model;
    /**
     * Source of the firmware list read by loadFirmwaveVersion.
     */
    private SettingModel SModel = new SettingModelImpl();

    /**
     * Registering this presenter as both listeners is what routes the manager's state events into
     * onVideoStateChange and onCaptureStateChange below.
     */
    public PlayVideoPresenter(BaseView baseView, VideoDataType type, SPlayer player,
                              boolean isCardPlay) {
        // A BaseView of another type still builds a working presenter, but one that never reaches
        // a view.
        if (baseView instanceof PlayVideoContract.View) {
            this.videoPlayView = (PlayVideoContract.View) baseView;
        }

        controlManager = new VideoControlManager(type, player, isCardPlay);
        controlManager.setOnMediaStateListener(this);
        controlManager.setOnPlayerClickListener(this);
    }

    /**
     * Delegates with isCardPlay set to false.
     */
    public PlayVideoPresenter(PlayVideoContract.View baseView, VideoDataType type, SPlayer player) {
        this(baseView, type, player, false);
        this.videoPlayView = baseView;
    }

    @Override
    public void start() {

    }

    /**
     * The device must be non-null, because getCmdDeviceInfo is called on it. The request is
     * asynchronous, and the quality value reaches the view later through onGetVideoQuality.
     */
    @Override
    public void loadVideoQuality(String devId, Device device) {


        GetVideoQualityRequest getVideoQualityRequest = new GetVideoQualityRequest();
        // Only channel 1 is queried, whatever the device's channel count.
        getVideoQualityRequest.setCh_no(1);

        // observeOn moves the subscriber callbacks to the Android main thread, so the view is
        // updated on the UI thread.
        Velravik.get().getDeviceSdk().command()
                .getVideoQuality(device.getCmdDeviceInfo(), getVideoQualityRequest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetVideoQualityResponse>() {
                    @Override
                    public void call(GetVideoQualityResponse getVideoQualityResponse) {
                        int videoQuality = getVideoQualityResponse.getVideo_quality();

                        if (videoPlayView != null) {
                            videoPlayView.onGetVideoQuality(videoQuality);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {


                    }
                });


    }

    /**
     * Reads the device for this id from the app-wide DeviceCache singleton.
     */
    private Device getDevice(String devId) {
        return DeviceCache.getInstance().getDevice(devId);
    }

    /**
     * Only the first entry of the returned list is used. A null or empty list produces no view
     * call, and so does any error.
     */
    @Override
    public void loadFirmwaveVersion(String devId) {
        SModel.getDeviceFirmwaveVersion(devId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<DevFirmwaveInfo>>() {
                    @Override
                    public void call(List<DevFirmwaveInfo> devFirmwaveInfos) {
                        if (devFirmwaveInfos != null
                                && devFirmwaveInfos.size() > 0) {
                            DevFirmwaveInfo fimwaveInfo = devFirmwaveInfos.get(0);
                            fimwaveInfo.getNewestFirmwaveInfo().getRomVersion();
                            fimwaveInfo.getNewestFirmwaveInfo().getRomChangeLog();
                            if (videoPlayView != null) {
                                // The view receives the device id, the current firmware's ROM
                                // version, the upgrade flag and the newest firmware's ROM version,
                                // in that order.
                                videoPlayView.onGetDeviceFirmwaveVersion(fimwaveInfo.getDeviceId(),
                                        fimwaveInfo.getCurrentFirmwaveInfo().getRomVersion(),
                                        fimwaveInfo.isNeedUpgrade(),
                                        fimwaveInfo.getNewestFirmwaveInfo().getRomVersion());
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    /**
     * Forwards the width, aspect ratio and screen type unchanged; the methods that follow forward
     * the same way, one call each.
     */
    @Override
    public void initPlay(int width, float ratio, ScreenType type) {
        controlManager.initPlay(width, ratio, type);
    }

    @Override
    public void resize(int width, float ratio) {
        controlManager.resize(width, ratio);
    }

    @Override
    public void release() {
        controlManager.release();
    }

    @Override
    public void prepare() {
        controlManager.prepare();
    }

    @Override
    public void startVideo() {
        controlManager.startVideo();
    }

    @Override
    public void startVideo(boolean autoCreateSession) {
        controlManager.startVideo(autoCreateSession);
    }

    @Override
    public void stopVideo() {
        controlManager.stopVideo();
    }

    @Override
    public void stopVideo(boolean disconnect) {
        controlManager.stopVideo(disconnect);
    }

    @Override
    public void stopVideoData() {
        controlManager.stopVideoData();
    }

    @Override
    public void startAudio() {
        controlManager.startAudio();
    }

    @Override
    public void stopAudio() {
        controlManager.stopAudio();
    }

    @Override
    public void startTalk() {
        controlManager.startTalk();
    }

    @Override
    public void stopTalk() {
        controlManager.stopTalk();
    }

    @Override
    public void stopRecord() {
        controlManager.stopRecord();
    }

    @Override
    public void startRecord() {
        controlManager.startRecord();
    }

    @Override
    public void setIsSilence(boolean isSilence) {
        controlManager.setIsSilence(isSilence);
    }

    @Override
    public void clickAudio() {
    }

    @Override
    public void clickTalk() {
    }

    @Override
    public void clickRecord() {
    }

    /**
     * Nothing is returned here. From this presenter, the only route to the view's showCaptureState
     * is onCaptureStateChange.
     */
    @Override
    public void capture(boolean isPlayback, String account, String recordName) {
        controlManager.capture(isPlayback, account, recordName);
    }


    @Override
    public void selectSubScreen(String device_id) {
        controlManager.selectSubScreen(device_id);
    }

    @Override
    public void pause() {
        controlManager.pause();
    }

    @Override
    public void resume() {
        controlManager.resume();
    }

    /**
     * Returns the control manager's value synchronously and unchanged; getDuration below works the
     * same way.
     */
    @Override
    public int getCurrentPosition() {
        return controlManager.getCurrentPosition();
    }

    @Override
    public int getDuration() {
        return controlManager.getDuration();
    }

    @Override
    public void seekTo(int msic) {

    }

    @Override
    public void setChannel(int chan) {

    }

    @Override
    public void changeChannels(int[] chan) {

    }

    /**
     * The id is handed to the manager as its id through setId. updateData uses the manager's
     * updateData instead.
     */
    @Override
    public void setData(String id) {
        controlManager.setId(id);
    }

    @Override
    public void updateData(String id) {
        controlManager.updateData(id);
    }

    @Override
    public void setCloudPlayData(CloudRecordDevice device) {

    }

    @Override
    public void setSDRecordData(SdRecordDevice device) {

    }

    @Override
    public void setLocalRecordData(String path) {

    }

    @Override
    public void setMultiChanData(MultiChannelDevice device) {

    }

    @Override
    public void multiply() {

    }

    @Override
    public void setRecordCallback(RecordCallback callback) {

    }


    @Override
    public void onSingleClick(String id) {

    }

    @Override
    public void onDoubleClick() {

    }

    /**
     * Listener callback from the control manager. The work is posted to a Handler on the main
     * looper, so the view is touched only on the UI thread, whichever thread raised the event.
     */
    @Override
    public void onVideoStateChange(final String id, final MediaState mediaState) {
        // A new Handler is created for each event; the parameters are final so the anonymous
        // Runnable can capture them.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (videoPlayView != null) {
                    videoPlayView.showVideoState(id, mediaState);
                }
            }
        });

    }


    @Override
    public void onAudioStateChange(MediaState mediaState) {

    }

    @Override
    public void onTalkStateChange(MediaState mediaState) {

    }

    @Override
    public void onRecordStateChange(MediaState mediaState, final int second, final String path) {

    }

    /**
     * Uses the same main-looper hand-off as onVideoStateChange, here delivering the capture state
     * and file path to showCaptureState.
     */
    @Override
    public void onCaptureStateChange(final MediaState mediaState, final String path) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (videoPlayView != null) {
                    videoPlayView.showCaptureState(mediaState, path);
                }
            }
        });

    }
}

/*
 * Drives a playback screen by passing a subset of the contract's controls to a ControlManager
 * built from the play package, and reads the device's video quality through the SDK as an RxJava
 * call whose result is delivered on the main thread. Many contract methods have empty bodies here
 * (the click actions, seeking, channel changes, recorded-source setters, multiply and the record
 * callback), so they have no effect through this presenter. The presenter registers as the
 * manager's listener, but only video-state and capture-state events reach the view, each posted to
 * the main looper.
 */
package com.taltemex.freecam.velravik.device.tempSetPlay;

import android.os.Handler;
import android.os.Looper;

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

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class TempSetPlayVideoPresenter implements TempSetPlayVideoContract.Presenter,
        OnMediaStateListener, OnPlayerClickListener {

    private TempSetPlayVideoContract.View model;

    private TempSetPlayVideoContract.View videoPlayView;

    private ControlManager controlManager;

    /**
     * The view is kept only if it implements this contract's View; otherwise the field stays null
     * and both the state callbacks and the quality result are dropped.
     */
    public TempSetPlayVideoPresenter(BaseView view, VideoDataType dataType, SPlayer sPlayer, boolean isCardPlay) {
        if (view instanceof TempSetPlayVideoContract.View) {
            this.videoPlayView = (TempSetPlayVideoContract.View) view;
        }

        // The manager is created once and every forwarding method below uses it without a null
        // check.
        controlManager = new VideoControlManager(dataType ,sPlayer, isCardPlay);
        controlManager.setOnMediaStateListener(this);
        controlManager.setOnPlayerClickListener(this);
    }

    /**
     * Shortcut for non-card play, passing isCardPlay as false.
     */
    public TempSetPlayVideoPresenter(TempSetPlayVideoContract.View view, VideoDataType dataType, SPlayer sPlayer) {
        this(view, dataType, sPlayer, false);
        this.videoPlayView = view;
    }

    /**
     * Required by BasePresenter and does nothing here.
     */
    @Override
    public void start() {

    }

    @Override
    public void loadVideoQuality(String devId) {
        // The device must already be in DeviceCache under this id, since its command info is read
        // on the next lines.
        Device device = getDevice(devId);
        GetVideoQualityRequest getVideoQualityRequest = new GetVideoQualityRequest();
        // The request always asks for channel 1, whatever device or screen is shown.
        getVideoQualityRequest.setCh_no(1);
        // observeOn moves the result to the main thread so the view can be updated directly; the
        // subscription is not kept, so the result can arrive after the caller has moved on.
        Velravik.get().getDeviceSdk().command().getVideoQuality(device.getCmdDeviceInfo(), getVideoQualityRequest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetVideoQualityResponse>() {
                    @Override
                    public void call(GetVideoQualityResponse getVideoQualityResponse) {
                        // The quality value is passed to the view as returned, with no mapping or
                        // range check.
                        int videoQuality = getVideoQualityResponse.getVideo_quality();
                        if (videoPlayView != null) {
                            videoPlayView.onGetVideoQuality(videoQuality);
                        }
                    }
                }, new Action1<Throwable>() {
                    // Failures are ignored, so the view gets no callback on error; supplying this
                    // action keeps RxJava 1 from raising OnErrorNotImplementedException.
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    private Device getDevice(String devId) {
        return DeviceCache.getInstance().getDevice(devId);
    }

    @Override
    public void initPlay(int mWidth, float mRatio, ScreenType mScreenType) {
        controlManager.initPlay(mWidth,mRatio, mScreenType);
    }

    @Override
    public void resize(int mWidth, float mRatio) {
        controlManager.resize(mWidth, mRatio);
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
    public void startVideo(boolean isOpenNewThread) {
        controlManager.startVideo(isOpenNewThread);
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
    public void setIsSilence(boolean mIsSilence) {
        controlManager.setIsSilence(mIsSilence);
    }

    /**
     * The click-driven audio, talk and record actions do nothing here; use the start and stop
     * methods instead.
     */
    @Override
    public void clickAudio() {

    }

    @Override
    public void clickTalk() {

    }

    @Override
    public void clickRecord() {

    }

    @Override
    public void capture(boolean isPlayback, String account, String recordName) {
        controlManager.capture(isPlayback, account,recordName);
    }

    @Override
    public void selectSubScreen(String mPort) {
        controlManager.selectSubScreen(mPort);
    }

    @Override
    public void pause() {
        controlManager.pause();
    }

    @Override
    public void resume() {
        controlManager.resume();
    }

    @Override
    public int getCurrentPosition() {
        return controlManager.getCurrentPosition();
    }

    @Override
    public int getDuration() {
        return controlManager.getDuration();
    }

    /**
     * Seeking and channel selection have no effect through this presenter.
     */
    @Override
    public void seekTo(int msic) {

    }

    @Override
    public void setChannel(int i) {

    }

    @Override
    public void changeChannels(int[] chanNo) {

    }

    @Override
    public void setData(String id) {
        controlManager.setId(id);
    }

    @Override
    public void updateData(String port) {
        controlManager.updateData(port);
    }

    /**
     * The recorded-source setters and the record callback are ignored, so the manager only plays
     * what setData and updateData give it.
     */
    @Override
    public void setCloudPlayData(CloudRecordDevice cloudRecordDevice) {

    }

    @Override
    public void setSDRecordData(SdRecordDevice mSdRecordDevice) {

    }

    @Override
    public void setLocalRecordData(String mFilePath) {

    }

    @Override
    public void setMultiChanData(MultiChannelDevice mChannDevice) {

    }

    @Override
    public void multiply() {

    }

    @Override
    public void setRecordCallback(RecordCallback record) {

    }

    @Override
    public void onVideoStateChange(final String id, final MediaState state) {
        // A main-looper Handler is made per event so the view is only touched on the main thread,
        // and the null check runs when the task is delivered.
        Handler uiHandler = new Handler(Looper.getMainLooper());
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (videoPlayView != null) {
                    videoPlayView.showVideoState(id, state);
                }
            }
        });

    }

    /**
     * Audio, talk and record state events are received but not passed to the view.
     */
    @Override
    public void onAudioStateChange(MediaState state) {

    }

    @Override
    public void onTalkStateChange(MediaState state) {

    }

    @Override
    public void onRecordStateChange(MediaState state, int time, String filePath) {

    }

    @Override
    public void onCaptureStateChange(final MediaState state, final String filePath) {
        // Capture results follow the same main-thread posting as the video state.
        Handler uiHandler = new Handler(Looper.getMainLooper());
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (videoPlayView != null) {
                    videoPlayView.showCaptureState(state, filePath);
                }
            }
        });
    }

    /**
     * Click events are received through the listener registration but ignored.
     */
    @Override
    public void onSingleClick(String id) {

    }

    @Override
    public void onDoubleClick() {

    }
}

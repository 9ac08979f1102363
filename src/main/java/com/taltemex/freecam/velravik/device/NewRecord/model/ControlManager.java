/*
 * Abstract base for player controllers. It holds the listeners, the current device, per-source
 * data (local record, cloud record, multi-channel and SD record) and the player handle. Every
 * public operation other than the setters is an empty default, or returns 0, which subclasses can
 * override. The only working logic is the recording timer: startTimer schedules a one-second task
 * that increments recordCount and reports it as RUNNING through the media-state listener, and
 * stopTimer cancels the task and timer and resets the count.
 */
package com.taltemex.freecam.velravik.device.NewRecord.model;

import com.velravik.player.SPlayer;
import com.velravik.player.content.RecordCallback;
import com.velravik.player.content.UniqueId;
import com.velravik.player.entity.ChannelDevice;
import com.velravik.player.entity.CloudRecordDevice;
import com.velravik.player.entity.LocalRecord;
import com.velravik.player.entity.MultiChannelDevice;
import com.velravik.player.entity.SdRecordDevice;
import com.velravik.player.listener.MediaState;
import com.velravik.player.window.ScreenType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.taltemex.freecam.constant.VideoDataType;
import com.taltemex.freecam.velravik.device.record.bean.VideoDevice;
import com.taltemex.freecam.velravik.device.record.contract.DeviceContract;
import com.taltemex.freecam.velravik.device.record.listener.OnCallbackListener;
import com.taltemex.freecam.velravik.device.record.listener.OnDeviceCallback;
import com.taltemex.freecam.velravik.device.record.listener.OnMediaStateListener;
import com.taltemex.freecam.velravik.device.record.listener.OnPlayerClickListener;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public abstract class ControlManager {
    /**
     * -------监听类-----
     */

    protected OnMediaStateListener onMediaStateListener;
    protected OnDeviceCallback onDeviceCallback;
    protected OnCallbackListener onCallbackListener;
    protected OnPlayerClickListener onPlayerClickListener;
    /**
     * -------公共参数-----
     */

    protected VideoDataType videoDataType;
    protected DeviceContract.IVideoPlayModel videoPlayModel;
    protected VideoDevice currentVideoDevice;
    protected Device device;

    /**
     * -------本地-----
     */

    protected LocalRecord localRecord;
    protected String local_id;
    /**
     * -------云录像-----
     */

    protected CloudRecordDevice cloudRecordDevice;
    protected String cloud_id;

    /**
     * -------多通道-----
     */

    protected String id;
    protected ChannelDevice channelDevice;
    protected MultiChannelDevice multiChannelDevice;
    protected int channels[];
    /**
     * -------SD卡-----
     */


    protected SdRecordDevice sdRecordDevice;
    protected String sd_id;

    /**
     * -------录像计时-----
     */

    int recordCount;
    /**
     * recordCount, recordTimer and recordTimerTask are guarded by this object's monitor, because
     * startTimer and stopTimer are synchronized and the task enters the same lock. recordCount
     * holds the number of ticks since the current recording began.
     */
    Timer recordTimer;
    TimerTask recordTimerTask;
    protected boolean isCardPlayer;
    /**
     * -------播放器-----
     */

    protected SPlayer sPlayer;
    protected UniqueId uniqueId;


    public ControlManager() {

    }


    public void setOnDeviceCallback(OnDeviceCallback onDeviceCallback) {
        this.onDeviceCallback = onDeviceCallback;
    }

    public void setOnCallbackListener(OnCallbackListener onCallbackListener) {
        this.onCallbackListener = onCallbackListener;
    }

    public void setOnPlayerClickListener(OnPlayerClickListener onPlayerClickListener) {
        this.onPlayerClickListener = onPlayerClickListener;
    }

    public void setOnMediaStateListener(OnMediaStateListener onMediaStateListener) {
        this.onMediaStateListener = onMediaStateListener;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCurrentVideoDevice(VideoDevice currentVideoDevice) {
        this.currentVideoDevice = currentVideoDevice;
    }

    public void updateData(String device_id) {

    }

    public void initPlay(int screenHeight, float heightSize, ScreenType screenType) {
    }

    public void resize(int screenHeight, float heightSize) {
    }

    public void prepare() {


    }

    public void release() {
    }

    public void startRecord() {
    }

    public void stopRecord() {
    }

    public void startVideo() {
    }

    public void startVideo(boolean checkPhoneActive) {
    }

    public void clickAudio() {

    }

    public void clickTalk() {
    }

    public void clickRecord() {
    }

    public void startTalk() {

    }

    public void stopTalk() {

    }

    public void startAudio() {
    }

    public void stopAudio() {
    }

    public void setIsSilence(boolean isSilence) {
    }

    public void stopVideo() {
    }

    public void stopVideo(boolean isBack) {

    }

    public void stopVideoData() {

    }

    public void capture(boolean isVertical, String accountId, String deviceId) {

    }

    public void pause() {
    }

    public void resume() {
    }

    public void selectSubScreen(String device_id) {
    }

    public void switchScreenState() {
    }

    /**
     * Both return 0 unless a subclass reports a real duration or position.
     */
    public int getDuration() {
        return 0;
    }

    public int getCurrentPosition() {
        return 0;
    }

    public void seekTo(int misc) {
    }

    public void setCloudRecordData(CloudRecordDevice cloudRecordDevice) {

    }

    public void setSDRecordData(SdRecordDevice sdRecordDevice) {
    }

    public void setLocalRecordData(String id) {
    }

    public void setMultiChanDevice(MultiChannelDevice multiChanDevice) {
    }

    public void getSdState() {

    }

    public void getSDRecordList(long startTime, int channel) {
    }

    public void getSDRecordList(long startTime) {
    }

    public void getSDRecordPlayInfo(long seekTime, int channel) {
    }

    public void getSDRecordPlayInfo(long seekTime) {
    }

    public void getCloudState() {
    }

    public void getCloudStateByList(List<Device> devices) {
    }

    public void getCloudRecordList(long startTime, int channel) {
    }

    public void getCloudRecordList(long startTime) {
    }

    public void getCloudRecordPlayInfo(long startTime, int channel) {
    }

    public void getCloudRecordPlayInfoByPushMsg(PushMsg pushMsg) {

    }

    public void getCloudRecordPlayInfo(long startTime) {
    }

    public void setRecordCallback(RecordCallback callback) {
    }

    public void getLayout() {

    }

    public void setChannel(int channel) {

    }

    public void changeChannel(int[] channels) {

    }

    public void controlGarageDoor(int onoff) {
    }

    /**
     * Creates the task only if none exists and the Timer only if none exists, so a second call
     * while running neither adds a task nor restarts the count. The count is not reset here; it
     * starts from zero only after stopTimer or on a fresh object. The first tick therefore reports
     * 1, the next about a second later reports 2, and so on.
     */
    protected synchronized void startTimer() {
        if (null == recordTimerTask) {
            recordTimerTask = new TimerTask() {
                @Override
                public void run() {
                    int count;
                    synchronized (ControlManager.this) {
                        // A task can already be running when stopTimer replaces or nulls the
                        // field; comparing against the current field makes that stale run return
                        // without counting or reporting.
                        if (recordTimerTask != this) {
                            return;
                        }
                        count = ++recordCount;
                    }
                    // The listener is called after the lock is released, with the copied count and
                    // an empty device id. onMediaStateListener must be set before startTimer,
                    // because it is used here without a null check.
                    onMediaStateListener.onRecordStateChange(MediaState.RUNNING, count, "");
                }
            };
        }

        if (null == recordTimer) {
            recordTimer = new Timer();
            // A delay of 0 and a period of 1000 ms runs the first tick at once on the Timer's own
            // background thread, so listener calls arrive off the caller's thread.
            recordTimer.schedule(recordTimerTask, 0, 1000);
        }
    }

    /**
     * 结束定时器
     */
    protected synchronized void stopTimer() {
        // Resetting the count means the next recording's first tick reports 1 again.
        recordCount = 0;
        if (null != recordTimerTask) {
            // Cancelling both objects and nulling both fields lets the next startTimer build fresh
            // ones, since a cancelled Timer cannot schedule again.
            recordTimerTask.cancel();
            recordTimerTask = null;
        }
        if (null != recordTimer) {
            recordTimer.cancel();
            recordTimer = null;
        }

    }


}

/*
 * Serves as the common base for player controllers. Its protected fields hold the player, the
 * current device, the record sources, the channels and both listeners for subclasses to use. A
 * synchronized pair of methods runs a one-second timer that reports a growing second count to the
 * media state listener as a RUNNING recording state. startTimer and stopTimer go in pairs, and
 * stopTimer resets the count. The remaining public operations cover playback, audio, talk,
 * recording, capture, SD and cloud record queries, layout and channels; here they do nothing or
 * return 0, and subclasses override them.
 */
package com.taltemex.freecam.velravik.device.play.model;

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
import com.taltemex.freecam.velravik.device.play.bean.VideoDevice;
import com.taltemex.freecam.velravik.device.play.listener.OnMediaStateListener;
import com.taltemex.freecam.velravik.device.play.listener.OnPlayerClickListener;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public abstract class ControlManager {
    protected String id;
    protected String cloud_id;
    protected String sd_id;
    protected String local_id;
    protected SPlayer sPlayer;
    protected VideoDevice currentVideoDevice;
    protected SdRecordDevice sdRecordDevice;
    protected CloudRecordDevice cloudRecordDevice;
    protected LocalRecord localRecord;
    protected MultiChannelDevice multiChannelDevice;
    protected IVideoPlayModel videoPlayModel;
    protected OnMediaStateListener onMediaStateListener;
    protected OnPlayerClickListener onPlayerClickListener;
    protected Device device;
    protected ChannelDevice channelDevice;
    protected boolean isCardPlayer;
    protected VideoDataType videoDataType;
    protected UniqueId uniqueId;
    protected int[] channels;
    /**
     * Number of seconds reported so far in the current recording. It is reset to 0 by stopTimer
     * and changes only while this object's monitor is held.
     */
    int recordCount;
    /**
     * The tick task and its timer are created together in startTimer and cleared together in
     * stopTimer.
     */
    TimerTask recordTimerTask;
    Timer recordTimer;

    public void setOnPlayerClickListener(OnPlayerClickListener onPlayerClickListener) {
        this.onPlayerClickListener = onPlayerClickListener;
    }

    public void setOnMediaStateListener(OnMediaStateListener onMediaStateListener) {
        this.onMediaStateListener = onMediaStateListener;
    }

    public void setCurrentVideoDevice(VideoDevice currentVideoDevice) {
        this.currentVideoDevice = currentVideoDevice;
    }

    /**
     * Starts the per-second recording report. The first tick runs at once, so the listener hears
     * 1, then 2 a second later, and so on. A second call while running adds nothing, because both
     * fields are already set. onMediaStateListener must be set first, or each tick throws.
     */
    protected synchronized void startTimer() {
        if (null == recordTimerTask) {
            recordTimerTask = new TimerTask() {
                @Override
                public void run() {
                    int count;
                    synchronized (ControlManager.this) {
                        // Skips the report when stopTimer has run or a newer task has replaced
                        // this one, because cancel does not stop a run that is already under way.
                        if (recordTimerTask != this) {
                            return;
                        }
                        // Pre-increments so the first tick reports 1. The value is copied out so
                        // the listener is called without holding the monitor.
                        count = ++recordCount;
                    }
                    onMediaStateListener.onRecordStateChange(MediaState.RUNNING, count, "");
                }
            };
        }
        if (null == recordTimer) {
            recordTimer = new Timer();
            recordTimer.schedule(recordTimerTask, 0, 1000);
        }
    }

    /**
     * Resets the count so the next startTimer reports from 1 again. Both objects are dropped
     * rather than kept, because a cancelled Timer or TimerTask cannot be scheduled again;
     * startTimer then builds fresh ones.
     */
    protected synchronized void stopTimer() {
        recordCount = 0;
        if (null != recordTimerTask) {
            recordTimerTask.cancel();
            recordTimerTask = null;
        }
        if (null != recordTimer) {
            recordTimer.cancel();
            recordTimer = null;
        }
    }

    /**
     * Does nothing here. Like the other empty player, record, query and channel operations below,
     * it is a hook for subclasses, and a call on a subclass that does not override it has no
     * effect.
     */
    public void initPlay(int width, float scale, ScreenType screenType) {

    }

    public void resize(int width, float scale) {

    }

    public void setId(String id) {
        this.id = id;
    }

    public void updateData(String device_id) {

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

    public void startVideo(boolean fromUser) {

    }

    //音频
    public void clickAudio() {

    }

    public void clickTalk() {

    }

    //录制
    public void clickRecord() {

    }

    //开启语音对讲
    public void startTalk() {

    }

    public void stopTalk() {

    }

    //开启声音
    public void startAudio() {

    }

    //停止当前音频窗口声音
    public void stopAudio() {

    }

    //设置是否静音
    public void setIsSilence(boolean isSilence) {

    }

    //单路停止视屏
    public void stopVideo() {

    }

    //单路停止视屏，看是否断开P2P connection连接
    public void stopVideo(boolean isDisconnect) {

    }

    //仅停止接收数据
    public void stopVideoData() {

    }

    public void capture(boolean isPlayback, String account, String recordName) {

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
     * Returns 0 unless a subclass overrides it; getCurrentPosition below follows the same rule.
     */
    public int getDuration() {
        return 0;
    }

    public int getCurrentPosition() {
        return 0;
    }

    public void seekTo(int msec) {
    }

    public void setCloudRecordData(CloudRecordDevice cloudRecordData) {
    }

    public void setSDRecordData(SdRecordDevice SDRecordData) {
    }

    public void setLocalRecordData(String file_path) {
    }

    public void setMultiChanDevice(MultiChannelDevice multiChanDevice) {
    }

    public void getSdState() {
    }

    public void getSDRecordList(long start, int length) {
    }

    public void getSDRecordList(long second) {
    }

    public void getSDRecordPlayInfo(long second, int length) {
    }

    public void getSDRecordPlayInfo(long second) {
    }


    public void getCloudState() {
    }

    public void getCloudStateByList(List<Device> useAbleDevice) {
    }

    public void getCloudRecordList(long second, int length) {
    }

    public void getCloudRecordList(long second) {
    }

    public void getCloudRecordPlayInfo(long second, int length) {
    }

    public void getCloudRecordPlayInfoByPushMsg(PushMsg pushMsg) {
    }

    public void getCloudRecordPlayInfo(long second) {
    }

    public void getLayout() {
    }

    public void setChannel(int channel) {
    }

    public void changeChannel(int[] chanList) {
    }

    public void controlGarageDoor(int command) {
    }

    public void setRecordCallback(RecordCallback recordCallback) {
    }
}

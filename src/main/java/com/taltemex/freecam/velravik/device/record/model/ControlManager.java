/*
 * Abstract base declaring player operations such as play, record, talk, audio, capture and record
 * queries. It stores the listeners, device state and ids that subclasses work with, and it gives
 * every operation an empty or zero-returning default. Its one piece of shared logic is a
 * one-second recording timer: the protected startTimer and stopTimer methods are there for
 * subclasses, and each tick increments recordCount and reports it through onMediaStateListener.
 */
package com.taltemex.freecam.velravik.device.record.model;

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
     * Of these fields, this class itself assigns only the four listeners, id and
     * currentVideoDevice, through setters, and reads onMediaStateListener from the timer. The rest
     * are left for subclasses to fill.
     */
    protected DeviceContract.IVideoPlayModel videoPlayModel;
    protected OnDeviceCallback onDeviceCallback;
    protected OnCallbackListener onCallbackListener;
    protected OnPlayerClickListener onPlayerClickListener;
    protected OnMediaStateListener onMediaStateListener;
    protected VideoDevice currentVideoDevice;
    protected VideoDataType videoDataType;
    protected boolean isCardPlayer;
    protected ChannelDevice channelDevice;
    protected Device device;
    protected MultiChannelDevice multiChannelDevice;
    protected CloudRecordDevice cloudRecordDevice;
    protected SdRecordDevice sdRecordDevice;
    protected LocalRecord localRecord;
    protected String  id;
    protected int[] channels;

    protected String cloud_id;
    protected String sd_id;
    protected String local_id;
    protected UniqueId uniqueId;
    /**
     * Recording state is package-private. Within this class it is read or written only under this
     * object's monitor, through the synchronized timer methods and the task's synchronized block.
     */
    int recordCount;
    Timer recordTimer;
    TimerTask recordTimerTask;
    protected SPlayer sPlayer;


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

    /**
     * 初始化播放器
     * @param width
     * @param ratio
     * @param screenType
     */
    public void initPlay(int width, float ratio, ScreenType screenType) {

    }

    public void setCurrentVideoDevice(VideoDevice currentVideoDevice){
        this.currentVideoDevice = currentVideoDevice;
    }

    /**
     * 重置播放器屏幕大小
     * @param width
     */
    public void resize(int width, float ratio) {
    }

    public void setId(String id) {
        this.id = id;
    }
    /**
     * The base versions of these operations have empty bodies, so calling one that a subclass does
     * not override silently does nothing.
     */
    public void updateData(String id) {
    }

    public void prepare() {}

    public void release() {
    }

    public void startRecord() {
    }

    public void stopRecord() {
    }
    public void startVideo() {

    }

    public void startVideo(boolean cloudRecord) {

    }
    public void clickAudio() {
    }

    public void clickTalk() {
    }

    public void clickRecord() {

    }

    public void startTalk(){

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
    public void stopVideo(boolean disconnect) {

    }
    public void stopVideoData() {
    }

    public void capture(boolean isPlayback, String account, String recordName) {
    }

    public void pause() {

    }

    public void resume() {

    }

    public void selectSubScreen(String sub_id) {

    }

    /**
     * 全屏
     */
    public void switchScreenState(){

    }
    /**
     * Defaults to 0 until a subclass overrides it; getCurrentPosition below does the same.
     */
    public int getDuration(){
        return 0;
    }

    public int getCurrentPosition(){
        return 0;
    }
    public void seekTo(int misc) {
    }
    public void setCloudRecordData(CloudRecordDevice cloudPlayData) {

    }

    public void setSDRecordData(SdRecordDevice sdRecordDevice) {

    }

    public void setLocalRecordData(String filePath) {

    }


    public void setMultiChanDevice(MultiChannelDevice multiChannelDevice) {

    }

    public void getSdState() {

    }

    public void getSDRecordList(long selectDate,int channel) {

    }

    public void getSDRecordList(long selectDate) {

    }


    public void getSDRecordPlayInfo(long selectDateTimestamp,int channel) {

    }

    public void getSDRecordPlayInfo(long selectDateTimestamp) {

    }

    public void getCloudState() {

    }

    public void getCloudStateByList(List<Device> deviceList) {

    }

    public void getCloudRecordList(long selectDateTimestamp,int channel) {

    }

    public void getCloudRecordList(long selectDateTimestamp) {

    }

    public void getCloudRecordPlayInfo(long selectDateTimestamp,int channel) {

    }

    public void getCloudRecordPlayInfoByPushMsg(PushMsg pushMsg) {

    }
    public void getCloudRecordPlayInfo(long selectDateTimestamp) {

    }

    public void getLayout() {

    }

    public void setChannel(int currentSelectChannel) {

    }

    public void changeChannel(int[] channelArray) {

    }
    public void controlGarageDoor(int garageLockType) {

    }

    /**
     * Creates the task and the Timer only when missing, so calling this again while recording
     * schedules nothing extra. The Timer uses delay 0 and a period of 1000 ms, so the first tick
     * fires at once: ticks at about 0, 1000 and 2000 ms report counts 1, 2 and 3.
     */
    protected synchronized void startTimer(){
        if(recordTimerTask==null){
            recordTimerTask=new TimerTask() {
                @Override
                public void run() {
                    int count;
                    synchronized (ControlManager.this) {
                        // TimerTask.cancel does not stop a run already in progress. This identity
                        // check makes a task that stopTimer has detached, or that a later start
                        // has replaced, return without counting.
                        if (recordTimerTask != this) {
                            return;
                        }
                        // The count is copied to a local. The listener is called outside the lock
                        // on the Timer's background thread, so it still gets this tick's value
                        // even if stopTimer resets recordCount meanwhile. onMediaStateListener
                        // must be set before the timer starts.
                        count = ++recordCount;
                    }
                    onMediaStateListener.onRecordStateChange(MediaState.RUNNING,count,"");
                }
            };
        }
        if(recordTimer==null){
            recordTimer=new Timer();
            recordTimer.schedule(recordTimerTask,0,1000);
        }
    }
    /**
     * Resets the count first, so the next startTimer reports from 1 again. A cancelled Timer
     * cannot schedule again, which is why both references are cleared and startTimer builds new
     * ones.
     */
    protected synchronized void stopTimer(){
        recordCount=0;
        if(recordTimerTask!=null){
            recordTimerTask.cancel();
            recordTimerTask=null;
        }
        if(recordTimer!=null){
            recordTimer.cancel();
            recordTimer=null;
        }
    }

    /**
     * Also an empty default, so the recording callback is dropped unless a subclass stores it.
     */
    public void setRecordCallback(RecordCallback recordCallback) {

    }
}

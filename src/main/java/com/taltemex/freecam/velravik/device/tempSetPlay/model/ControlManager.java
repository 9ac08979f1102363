/*
 * Base class for a player controller that holds the device, record sources, channel list,
 * listeners and player a concrete controller works with. It gives every playback, talk, audio,
 * record, query and channel operation an empty default, so a subclass overrides only what its
 * video source supports. The one behaviour it implements is a recording timer: startTimer reports
 * a rising second count to the media-state listener once per second, and stopTimer cancels it and
 * resets the count. Both timer methods and each tick lock on the same instance, so a stop cannot
 * interleave with a tick in progress.
 */
package com.taltemex.freecam.velravik.device.tempSetPlay.model;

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
import com.taltemex.freecam.velravik.device.play.model.IVideoPlayModel;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public abstract class ControlManager {
    protected VideoDataType videoDataType;


    protected String id;
    protected Device device;

    protected MultiChannelDevice multiChannelDevice;
    protected SdRecordDevice sdRecordDevice;
    protected CloudRecordDevice cloudRecordDevice;
    protected LocalRecord localRecord;
    protected UniqueId uniqueId;

    protected String local_id;
    protected String cloud_id;
    protected String sd_id;
    /**
     * The listeners are stored as given; onMediaStateListener must be set before startTimer,
     * because each timer tick calls it without checking for null.
     */
    protected OnPlayerClickListener onPlayerClickListener;
    protected OnMediaStateListener onMediaStateListener;
    protected int[] channels;

    protected VideoDevice currentVideoDevice;
    protected ChannelDevice channelDevice;
    protected IVideoPlayModel videoPlayModel;

    protected SPlayer sPlayer;
    protected boolean isCardPlayer;

    public void setOnPlayerClickListener(OnPlayerClickListener onPlayerClickListener){
        this.onPlayerClickListener = onPlayerClickListener;
    }

    public void setOnMediaStateListener(OnMediaStateListener listener){
        onMediaStateListener = listener;
    }

    public void setCurrentVideoDevice(VideoDevice videoDevice){
        this.currentVideoDevice = videoDevice;
    }
    /**
     * Every public operation from here to setRecordCallback has an empty body, and getDuration and
     * getCurrentPosition return 0, so calling one on a subclass that does not override it does
     * nothing.
     */
    public void initPlay(int width, float scala, ScreenType screenType){

    }
    public void resize(int width, float scala){

    }

    public void setId(String id) {
       this.id = id;
    }

    public void updateData(String deviceId){

    }

    public void prepare() {

    }

    public void release() {

    }

    public void startRecord(){

    }

    public void stopRecord(){

    }

    public void startVideo() {

    }
    public void startVideo(boolean noResize) {

    }
    public void clickAudio(){

    }

    public void clickTalk(){

    }

    public void clickRecord(){

    }

    public void startTalk(){

    }

    public void stopTalk(){

    }

    public void startAudio(){

    }
    public void stopAudio(){

    }

    public void setIsSilence(boolean isSilence){

    }

    public void stopVideo() {

    }
    public void stopVideo(boolean noReset) {

    }
    public void stopVideoData() {

    }

    public void capture(boolean publish, String filePath){

    }
    public void pause() {

    }

    public void resume() {

    }

    public void selectSubScreen(String deviceId){

    }

    public void switchScreenState(){

    }

    public int getDuration() {
        return 0;
    }

    public int getCurrentPosition() {
        return 0;
    }

    public void seekTo(int progress){

    }

    public void setCloudRecordData(CloudRecordDevice cloudRecordDevice){

    }

    public void setSDRecordData(SdRecordDevice sdRecordDevice){

    }

    public void setLocalRecordData(String path){

    }

    public void setMultiChanDevice(MultiChannelDevice multiChannelDevice){

    }

    public void getSdState(){

    }
    public void getSDRecordList(long date, int querySize){

    }
    public void getSDRecordList(long date){

    }
    public void getSDRecordPlayInfo(long begin, int duration){

    }
    public void getSDRecordPlayInfo(long pTs){

    }
    public void getCloudState(){

    }
    public void getCloudStateByList(List<Device> deviceList){

    }
    public void getCloudRecordList(long date, int querySize){

    }
    public void getCloudRecordList(long date){

    }
    public void getCloudRecordPlayInfo(long begin, int duration){

    }
    public void getCloudRecordPlayInfoByPushMsg(PushMsg pushMsg){

    }
    public void getCloudRecordPlayInfo(long pTs){

    }

    public void getLayout(){

    }
    public void setChannel(int channel){

    }

    public void changeChannel(int[] channel){

    }

    public void controlGarageDoor(int channel){

    }

    /**
     * The timer, its task and the tick count are shared by startTimer, stopTimer and the timer
     * thread, and this class reads and writes them only while holding this instance's lock.
     */
    Timer recordTimer;
    TimerTask recordTimerTask;

    int recordCount;

    public void setRecordCallback(RecordCallback recordCallback){

    }

    protected synchronized void startTimer(){
        // An existing task is kept, so a second startTimer call while recording creates no second
        // counter and schedules nothing new.
        if(recordTimerTask== null){
            recordTimerTask = new TimerTask() {
                @Override
                public void run() {
                    synchronized (ControlManager.this) {
                        // A tick that began before stopTimer can still run after it; stopTimer has
                        // cleared or replaced recordTimerTask under the same lock, so the stale
                        // task sees the mismatch and reports nothing.
                        if (recordTimerTask != this) {
                            return;
                        }
                        // The first tick fires at once, so the listener receives 1 at start, 2 one
                        // second later, and n+1 after n seconds.
                        recordCount ++;
                        onMediaStateListener.onRecordStateChange(MediaState.RUNNING, recordCount,"");
                    }
                }
            };
        }
        // A cancelled Timer cannot schedule again, which is why stopTimer drops it and a new one
        // is made here each time recording restarts.
        if (recordTimer == null){
            recordTimer = new Timer();
            recordTimer.schedule(recordTimerTask,0,1000);
        }
    }

    protected synchronized void stopTimer(){
        // Resetting the count here makes the next recording start again at 1.
        recordCount = 0;
        if (recordTimerTask != null) {
            recordTimerTask.cancel();
            recordTimerTask = null;
        }
        if (recordTimer != null){
            recordTimer.cancel();
            recordTimer=null;
        }
    }

}

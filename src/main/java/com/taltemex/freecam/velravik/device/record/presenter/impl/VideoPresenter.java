/*
 * Forwards playback, audio, talk, recording, capture and data-source requests from a view to one
 * ControlManager created in the constructor, and registers itself as that manager's media-state
 * and click listener so events flow back to the view. The view is matched against two roles, a
 * live-play view and a gesture view, and either field may stay null, so every callback checks
 * before use. All callbacks except double-click are re-posted to the main looper before the view
 * is touched. Static helpers turn second or millisecond counts into zero-padded clock strings for
 * display.
 */
package com.taltemex.freecam.velravik.device.record.presenter.impl;

import android.os.Handler;
import android.os.Looper;

import com.velravik.player.SPlayer;
import com.velravik.player.content.RecordCallback;
import com.velravik.player.entity.CloudRecordDevice;
import com.velravik.player.entity.MultiChannelDevice;
import com.velravik.player.entity.SdRecordDevice;
import com.velravik.player.listener.MediaState;
import com.velravik.player.window.ScreenType;
import com.taltemex.freecam.base.IBaseView;
import com.taltemex.freecam.constant.VideoDataType;
import com.taltemex.freecam.velravik.device.record.contract.DeviceContract;
import com.taltemex.freecam.velravik.device.record.listener.OnMediaStateListener;
import com.taltemex.freecam.velravik.device.record.listener.OnPlayerClickListener;
import com.taltemex.freecam.velravik.device.record.model.ControlManager;
import com.taltemex.freecam.velravik.device.record.model.impl.VideoControlManager;

/***
 *
 * 播放器层的功能都可以在这边写代码，方法实现都可以在model层写代码 如果播放器接口可以重用的话，或则可以继承该类
 *
 */
public class VideoPresenter implements DeviceContract.IVideoPresenter, OnMediaStateListener, OnPlayerClickListener {

    /** 主界面 */
    private DeviceContract.ILivePlayView videoPlayView;

    /** 播放器监听共用接口，其他播放界面可以实现的接口 */
    private DeviceContract.IPlayerGestureView playerGestureView;
    /** 播放器控制类 */
    private ControlManager controlManager;


    /**
     * Each role is tested on its own, so one view may fill both fields, one or neither; a null
     * view fails both instanceof checks and leaves the state callbacks doing nothing.
     */
    public VideoPresenter(IBaseView view, VideoDataType dataType, SPlayer sPlayer, boolean isCardPlay) {
        if (view instanceof DeviceContract.ILivePlayView) {
            this.videoPlayView = (DeviceContract.ILivePlayView) view;
        }
        if (view instanceof DeviceContract.IPlayerGestureView) {
            this.playerGestureView = (DeviceContract.IPlayerGestureView)view;
        }

        // The manager is built once here and kept for the presenter's life, and every public
        // method below dereferences it without a check.
        controlManager = new VideoControlManager(dataType ,sPlayer, isCardPlay);
        // These two registrations are how the state and click callbacks further down get called
        // with this presenter as the receiver.
        controlManager.setOnMediaStateListener(this);
        controlManager.setOnPlayerClickListener(this);
    }

    /**
     * Shortcut for a non-card play, passing isCardPlay as false.
     */
    public VideoPresenter(DeviceContract.ILivePlayView view, VideoDataType dataType, SPlayer sPlayer) {
        this(view, dataType, sPlayer, false);
    }


    /**
     * 初始化播放的参数，并播放
     *
     * @param mWidth
     * @param mRatio
     * @param mScreenType
     */
    @Override
    public void initPlay(int mWidth, float mRatio, ScreenType mScreenType) {
        controlManager.initPlay(mWidth, mRatio, mScreenType);
    }//initPlay

    /**
     * 调整播放器的大小，满屏播放或者非满屏播放
     */

    @Override
    public void resize(int mWidth, float mRatio) {
        controlManager.resize(mWidth, mRatio);
    }//resize

    @Override
    public void release() {
        controlManager.release();
    }

    @Override
    public void prepare() {
        controlManager.prepare();
    }//prepare

    /**
     * 开始播放视频
     */
    @Override
    public void startVideo() {
        controlManager.startVideo();
    }

    @Override
    public void clickAudio() {
        // The manager call runs on a new thread created per click, so the caller returns at once;
        // the order against other calls made in the meantime is not fixed.
        new Thread() {
            @Override
            public void run() {
                super.run();
                controlManager.clickAudio();
            }
        }.start();
    }//clickAudio

    /**
     * 开始播放音频
     */
    @Override
    public void startAudio() {
        controlManager.startAudio();
    }

    /**
     * 暂停播放音频
     */
    @Override
    public void stopAudio() {
        controlManager.stopAudio();
    }

    /**
     * 开始通话
     */
    @Override
    public void startTalk() {
        controlManager.startTalk();
    }

    /**
     * 暂停通话
     */
    @Override
    public void stopTalk() {
        controlManager.stopTalk();
    }

    @Override
    public void setIsSilence(boolean isSilence) {
        controlManager.setIsSilence(isSilence);
    }//setIsSilence

    @Override
    public void clickTalk() {
        controlManager.clickTalk();
    }//clickTalk

    @Override
    public void clickRecord() {
        controlManager.clickRecord();
    }//clickRecord

    @Override
    public void capture(boolean isPlayback, String account, String recordName) {
        controlManager.capture(isPlayback, account,recordName);
    }//capture

    /**
     * 停止播放视频
     */
    @Override
    public void stopVideo() {
        controlManager.stopVideo();
    }

    /**
     * 停止播放视频，是否断开链接
     *
     * @param disconnect
     */
    @Override
    public void stopVideo(boolean disconnect) {
        controlManager.stopVideo(disconnect);
    }

    /**
     * 停止视频数据
     */
    @Override
    public void stopVideoData() {
        controlManager.stopVideoData();
    }

    /**
     * 开始录像
     */
    @Override
    public void startRecord() {
        controlManager.startRecord();
    }

    /**
     * 停止录像
     */
    @Override
    public void stopRecord() {
        controlManager.stopRecord();
    }

    /**
     * 多通道相关方法：
     * 1.切换屏幕
     * 2.切换状态
     *
     */
    @Override
    public void selectSubScreen(String device_id) {
        controlManager.selectSubScreen(device_id);
    }//selectSubScreen

    /**
     * 重新开始视频
     *
     * @param isOpenNewThread
     */
    @Override
    public void startVideo(boolean isOpenNewThread) {
        controlManager.startVideo(isOpenNewThread);
    }

    /*************************************************
     * CloudPlay相关开放方法：
     * 1.暂停 2.恢复 3.获取当前播放的位置 4. 获取文件总时长 5.拖动 6.跳转到第几通道
     **************************************************/
    /**
     * 暂停播放视频
     */
    @Override
    public void pause() {
        controlManager.pause();
    }

    @Override
    public void resume() {
        controlManager.resume();
    }//resume

    @Override
    public int getCurrentPosition() {
        return controlManager.getCurrentPosition();
    }

    @Override
    public int getDuration() {
        return controlManager.getDuration();
    }

    @Override
    public void seekTo(int mesic) {
        controlManager.seekTo(mesic);
    }//seekTo

    @Override
    public void setChannel(int channel) {
        controlManager.setChannel(channel);
    }

    @Override
    public void changeChannels(int[] channel) {
        // The interface name changeChannels maps onto the manager's changeChannel, passing the
        // array unchanged.
        controlManager.changeChannel(channel);
    }//changeChannels

    //更新数据
    @Override
    public void setData(String devId) {
        // setData maps onto the manager's setId with the device id.
        controlManager.setId(devId);
    }

    @Override
    public void updateData(String mPort) {
        controlManager.updateData(mPort);
    }

    @Override
    public void setCloudPlayData(CloudRecordDevice cloudRecordDevice) {
        this.controlManager.setCloudRecordData(cloudRecordDevice);
    }

    @Override
    public void setSDRecordData(SdRecordDevice sdRecordDevice) {
        this.controlManager.setSDRecordData(sdRecordDevice);
    }

    @Override
    public void setLocalRecordData(String filePath) {
        this.controlManager.setLocalRecordData(filePath);
    }

    @Override
    public void setMultiChanData(MultiChannelDevice multiChanDevice) {
        this.controlManager.setMultiChanDevice(multiChanDevice);
    }

    @Override
    public void multiply() {
        // multiply maps onto switchScreenState on the manager.
        this.controlManager.switchScreenState();
    }

    @Override
    public void setRecordCallback(RecordCallback recordCallback) {
        this.controlManager.setRecordCallback(recordCallback);
    }//setRecordCallback

    /*******************************************
     *	播放器的监听的状态
     ******************************************/

    /**视频播放状态*/
    @Override
    public void onVideoStateChange(final String id, final MediaState state) {
        // A main-looper Handler is made on each call so the view is only touched on the main
        // thread whatever thread reports the change; the null check runs inside the posted task,
        // at delivery time.
        Handler uiHandler = new Handler(Looper.getMainLooper());
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                if(videoPlayView != null){
                    videoPlayView.showVideoState(id, state);
                }
            }
        });

    }//onVideoStateChange

    /**音频播放状态*/
    @Override
    public void onAudioStateChange(final MediaState state) {
        Handler uiHandler = new Handler(Looper.getMainLooper());
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                if(videoPlayView != null){
                    videoPlayView.showAudioState(state);
                }
            }
        });

    }

    @Override
    public void onTalkStateChange(final MediaState state) {
        // Same main-thread posting pattern as the video and audio callbacks, here for talk state.
        Handler uiHandler = new Handler(Looper.getMainLooper());
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                if(videoPlayView != null){
                    videoPlayView.showTalkState(state);
                }
            }
        });

    }

    @Override
    public void onRecordStateChange(final MediaState state, final int time, final String filePath) {
        Handler uiHandler = new Handler(Looper.getMainLooper());
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                if(videoPlayView != null){
                    // The raw second count is formatted on the main thread before reaching the
                    // view, for example 125 gives "00:02:05".
                    String mTime = switchTime(time);
                    videoPlayView.showRecordState(state, mTime, filePath);
                }
            }
        });
    }//onRecordStateChange

    @Override
    public void onCaptureStateChange(final MediaState state, final String filePath) {
        Handler uiHandler = new Handler(Looper.getMainLooper());
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                if(videoPlayView != null){
                    videoPlayView.showCaptureState(state, filePath);
                }
            }
        });
    }

    /**单击监听*/
    @Override
    public void onSingleClick(final String mPort) {
        // Single clicks go to the gesture view, not the play view, and are posted to the main
        // thread like the state callbacks.
        Handler uiHandler = new Handler(Looper.getMainLooper());
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                if(playerGestureView != null){
                    playerGestureView.onSingleClick(mPort);
                }
            }
        });

    }

    /**双击监听*/
    @Override
    public void onDoubleClick() {
        // Unlike the other callbacks this runs directly on the calling thread without posting to
        // the main looper.
        if(playerGestureView != null){
            playerGestureView.onDoubleClick();
        }
    }

    /*********************************
     * 播放器的一些辅助类
     ***********************************/

    public static String switchTime(int time) {
        // Treats time as whole seconds and splits it into hours, minutes and seconds, padding each
        // part below 10 with a leading zero; hours are not wrapped, so 3725 gives "01:02:05" and
        // 360000 gives "100:00:00".
        String time_s, time_m, time_h;
        int s, m, h, temp;

        // Seconds come from the remainder, and temp carries total minutes; for 3725, s is 5, temp
        // is 62, m is 2 and h is 1.
        s = time % 60;
        temp = time / 60;
        m = temp % 60;
        h = temp / 60;

        if (h >= 10) {
            time_h = h + "";
        } else {
            time_h = "0" + h;
        }

        if (m >= 10) {
            time_m = m + "";
        } else {
            time_m = "0" + m;
        }

        if (s >= 10) {
            time_s = s + "";
        } else {
            time_s = "0" + s;
        }

        return time_h + ":" + time_m + ":" + time_s;
    }//switchTime

    /**
     * 转换录像的时间格式，time参数是毫秒，用h,m,s来计算
     *
     * @param time 毫秒
     * @return
     */
    public static String switchRecordTime(int time) {
        // Converts milliseconds by integer division, so partial seconds are dropped, for example
        // 1999 counts as 1 second.
        int s = 0;
        int m = 0;
        int h = 0;
        String time_s, time_m, time_h;

        // Minutes and hours are first taken as totals and only then wrapped; for 3,725,000 ms, s
        // is 3725, m is 62 and h is 1 before the remainders give 5, 2 and 1.
        s = time / 1000;
        m = s / 60;
        h = m / 60;

        s = s % 60;
        m = m % 60;
        // Hours wrap at 24, so 90,000,000 ms (25 hours) shows as "01:00:00" and a whole day is
        // lost from the display.
        h = h % 24;

        if (h >= 10) {
            time_h = h + "";
        } else {
            time_h = "0" + h;
        }

        if (m >= 10) {
            time_m = m + "";
        } else {
            time_m = "0" + m;
        }

        if (s >= 10) {
            time_s = s + "";
        } else {
            time_s = "0" + s;
        }

        // The hour part is shown only when nonzero, so output switches between "mm:ss" (65,000 ms
        // gives "01:05") and "hh:mm:ss"; exactly 86,400,000 ms gives "00:00" because hours wrap to
        // 0.
        if (h > 0) {
            return time_h + ":" + time_m + ":" + time_s;
        } else {
            return time_m + ":" + time_s;
        }
    }

    /**
     * 转换定时器的时间显示
     */
    public static String formatTimerTime(int time) {
        // Input is whole seconds with hours left unwrapped; 3725 gives 1 hour, 2 minutes and 5
        // seconds, formatted as "01:02:05".
        int timeh = time / 3600;
        int timem = time % 3600 / 60;
        int times = time % 3600 % 60;
        StringBuilder timerTime = new StringBuilder();
        if (timeh < 10) {
            timerTime.append("0");
        }
        timerTime.append(timeh);
        timerTime.append(":");
        if (timem < 10) {
            // Appending the int 0 adds the character "0", the same as the string form used for
            // hours.
            timerTime.append(0);
        }
        timerTime.append(timem);
        timerTime.append(":");
        if (times < 10) {
            timerTime.append(0);
        }
        timerTime.append(times);
        return timerTime.toString();
    }//formatTimerTime
}

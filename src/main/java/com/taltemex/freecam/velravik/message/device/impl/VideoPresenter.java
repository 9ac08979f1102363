/*
 * Drives a player screen: every playback, audio, talk, record and capture command goes to a
 * VideoControlManager built around the given SPlayer, and the manager's media-state and click
 * events come back as view calls. The view is checked against ILivePlayView and
 * IPlayerGestureView, and events for a contract it does not implement are dropped. Almost every
 * event is posted to the main looper before it reaches the view; onDoubleClick is the one
 * exception. Three static helpers turn durations into clock strings, and switchTime formats the
 * recording time passed to the view.
 */
package com.taltemex.freecam.velravik.message.device.impl;

import android.os.Handler;
import android.os.Looper;

import com.velravik.player.SPlayer;
import com.velravik.player.content.RecordCallback;
import com.velravik.player.entity.CloudRecordDevice;
import com.velravik.player.entity.SdRecordDevice;
import com.velravik.player.listener.MediaState;
import com.velravik.player.window.ScreenType;
import com.taltemex.freecam.base.IBaseView;
import com.taltemex.freecam.constant.VideoDataType;
import com.taltemex.freecam.velravik.device.record.listener.OnMediaStateListener;
import com.taltemex.freecam.velravik.device.record.listener.OnPlayerClickListener;
import com.taltemex.freecam.velravik.device.record.model.ControlManager;
import com.taltemex.freecam.velravik.device.record.model.impl.VideoControlManager;
import com.taltemex.freecam.velravik.message.device.playmsg.PlayMsgRecordContract.ILivePlayView;
import com.taltemex.freecam.velravik.message.device.playmsg.PlayMsgRecordContract.IPlayerGestureView;
import com.taltemex.freecam.velravik.message.device.playmsg.PlayMsgRecordContract.IVideoPresenter;

public class VideoPresenter implements IVideoPresenter, OnMediaStateListener, OnPlayerClickListener {

    /**
     * Every command method delegates to this manager; the presenter keeps no playback state of its
     * own.
     */
    private ControlManager controlManager;
    private ILivePlayView videoPlayView;
    private IPlayerGestureView playerGestureView;

    public VideoPresenter(ILivePlayView playView, VideoDataType type, SPlayer player) {
        // isCardPlay defaults to false.
        this(playView, type, player, false);
    }

    /**
     * Either view field stays null if baseView does not implement that contract, and isCardPlay
     * goes straight to the VideoControlManager.
     */
    public VideoPresenter(IBaseView baseView, VideoDataType type, SPlayer player, boolean isCardPlay) {
        if (baseView instanceof ILivePlayView)
            videoPlayView = (ILivePlayView) baseView;
        if (baseView instanceof IPlayerGestureView)
            playerGestureView = (IPlayerGestureView) baseView;
        controlManager = new VideoControlManager(type, player, isCardPlay);
        controlManager.setOnMediaStateListener(this);
        // Both listeners are registered at construction, so state changes and clicks reach this
        // presenter from the start.
        controlManager.setOnPlayerClickListener(this);
    }

    @Override
    public void initPlay(int width, float ratio, ScreenType screenStyle) {
        controlManager.initPlay(width, ratio, screenStyle);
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
    public void clickAudio() {
        // clickAudio runs on a new background thread so the caller returns at once, and each call
        // starts a thread of its own. Every other command here runs on the calling thread.
        new Thread() {
            @Override
            public void run() {
                super.run();
                controlManager.clickAudio();
            }
        }.start();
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
    public void setIsSilence(boolean isSilence) {
        controlManager.setIsSilence(isSilence);
    }

    @Override
    public void clickTalk() {
        controlManager.clickTalk();
    }

    @Override
    public void clickRecord() {
        controlManager.clickRecord();
    }

    @Override
    public void capture(boolean isPlayback, String account, String recordName) {
        controlManager.capture(isPlayback, account, recordName);
    }

    @Override
    public void stopVideo() {
        controlManager.stopVideo();
    }

    @Override
    public void stopVideo(boolean disconnect) {
        // disconnect is forwarded as given; the overload without arguments leaves the choice to
        // the manager.
        controlManager.stopVideo(disconnect);
    }

    @Override
    public void stopVideoData() {
        controlManager.stopVideoData();
    }

    @Override
    public void startRecord() {
        controlManager.startRecord();
    }

    @Override
    public void stopRecord() {
        controlManager.stopRecord();
    }

    @Override
    public void selectSubScreen(String device_id) {
        controlManager.selectSubScreen(device_id);
    }

    @Override
    public void startVideo(boolean multiply) {
        controlManager.startVideo(multiply);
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
        // Position and duration are read from the manager on each call and are not cached here.
        return controlManager.getCurrentPosition();
    }

    @Override
    public int getDuration() {
        return controlManager.getDuration();
    }

    @Override
    public void seekTo(int msec) {
        controlManager.seekTo(msec);
    }

    @Override
    public void setChannel(int channel) {
        controlManager.setChannel(channel);
    }

    @Override
    public void setData(String id) {
        // Unlike CloudAndSdPresenter.setData, the id is only handed to the manager and is not kept
        // here.
        controlManager.setId(id);
    }

    @Override
    public void updateData(String id) {
        controlManager.updateData(id);
    }

    @Override
    public void setCloudPlayData(CloudRecordDevice device) {
        controlManager.setCloudRecordData(device);
    }

    @Override
    public void setSDRecordData(SdRecordDevice device) {
        controlManager.setSDRecordData(device);
    }

    @Override
    public void setLocalRecordData(String url) {
        controlManager.setLocalRecordData(url);
    }

    @Override
    public void multiply() {
        // multiply maps to switchScreenState on the manager.
        controlManager.switchScreenState();
    }

    @Override
    public void setRecordCallback(RecordCallback recordCallback) {
        controlManager.setRecordCallback(recordCallback);
    }

    @Override
    public void onVideoStateChange(final String deviceId, final MediaState state) {
        // Each state callback captures its arguments as finals and posts to the main looper, so
        // view updates run on the UI thread in the order they were posted.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (videoPlayView != null)
                    videoPlayView.showVideoState(deviceId, state);
            }
        });
    }

    @Override
    public void onAudioStateChange(final MediaState state) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (videoPlayView != null)
                    videoPlayView.showAudioState(state);
            }
        });
    }

    @Override
    public void onTalkStateChange(final MediaState state) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (videoPlayView != null)
                    videoPlayView.showTalkState(state);
            }
        });
    }

    @Override
    public void onRecordStateChange(final MediaState state, final int timeLong, final String recordPath) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // timeLong goes through switchTime, so a value of 3725 reaches the view as
                // 01:02:05.
                if (videoPlayView != null)
                    videoPlayView.showRecordState(state, switchTime(timeLong), recordPath);
            }
        });
    }

    @Override
    public void onCaptureStateChange(final MediaState state, final String capturePath) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (videoPlayView != null)
                    videoPlayView.showCaptureState(state, capturePath);
            }
        });
    }

    @Override
    public void onSingleClick(final String deviceId) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (playerGestureView != null)
                    playerGestureView.onSingleClick(deviceId);
            }
        });
    }

    @Override
    public void onDoubleClick() {
        // Unlike onSingleClick, the double click reaches the view on the calling thread without
        // being posted.
        if (playerGestureView != null)
            playerGestureView.onDoubleClick();
    }

    /**
     * 时间进度条转换时间格式
     * **/
    public static String switchTime(int timeLong) {
        String hour = "", minute = "", second = "";
        // Splits the seconds by repeated division: 3725 % 60 gives 5 seconds, 3725 / 60 gives 62,
        // 62 % 60 gives 2 minutes and 62 / 60 gives 1 hour. Hours do not wrap, so 360000 gives
        // 100:00:00.
        int second_Num = timeLong % 60;
        timeLong /= 60;
        int minute_Num = timeLong % 60;
        int hour_Num = timeLong / 60;
        // Each field below 10 gets a leading zero, so every part is at least two digits wide.
        if (hour_Num >= 10) {
            hour = hour_Num + "";
        } else {
            hour = "0" + hour_Num;
        }

        if (minute_Num >= 10) {
            minute = minute_Num + "";
        } else {
            minute = "0" + minute_Num;
        }

        if (second_Num >= 10) {
            second = second_Num + "";
        } else {
            second = "0" + second_Num;
        }
        return hour + ":" + minute + ":" + second;
    }

    /**
     * 时间进度条转换时间格式
     * **/
    public static String switchRecordTime(int ms) {
        // Takes milliseconds. For 3725000 ms the divisions give 3725 s, 62 min and 1 h, and the
        // modulo steps then reduce these to 5 s, 2 min and 1 h.
        int second = ms / 1000;
        int minute = second / 60;
        int hour = minute / 60;
        second = second % 60;
        minute = minute % 60;
        // Hours wrap modulo 24, so a span of exactly one day gives an hour of 0.
        hour = hour % 24;


        String hoursStr = "";
        String minuteStr = "";
        String secondStr = "";
        boolean isHoursNotZero = false;

        if (hour >= 10) {
            isHoursNotZero = true;
            hoursStr = "" + hour;
        } else if (hour > 0) {
            isHoursNotZero = true;
            hoursStr = "0" + hour;
        }

        if (minute >= 10) {
            minuteStr = "" + minute;
        } else {
            minuteStr = "0" + minute;
        }

        if (second >= 10) {
            secondStr = "" + second;
        } else {
            secondStr = "0" + second;
        }
        // When the wrapped hour is 0 the hour field is dropped, so 125000 ms gives 02:05 while
        // 3725000 ms gives 01:02:05.
        if (isHoursNotZero) {
            return hoursStr + ":" + minuteStr + ":" + secondStr;
        } else {
            return minuteStr + ":" + secondStr;
        }
    }

    /**
     * Uses the same h:m:s layout as switchTime but works from 3600 directly. For 3725, hour is 1,
     * minute is 3725 % 3600 / 60 = 2 and second is 3725 % 3600 % 60 = 5, giving 01:02:05. Hours do
     * not wrap.
     */
    public static String formatTimerTime(int timeLong) {
        int hour = timeLong / 3600;
        int minute = timeLong % 3600 / 60;
        int second = timeLong % 3600 % 60;
        StringBuilder b = new StringBuilder();
        if (hour < 10) {
            b.append("0");
        }
        b.append(hour);
        b.append(":");
        if (minute < 10) {
            // append(0) adds the int 0 as the digit "0", the same result as appending the string
            // "0" above.
            b.append(0);
        }
        b.append(minute);
        b.append(":");
        if (second < 10) {
            b.append(0);
        }
        b.append(second);
        return b.toString();
    }
}

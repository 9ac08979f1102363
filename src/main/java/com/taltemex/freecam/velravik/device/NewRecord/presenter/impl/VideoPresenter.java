/*
 * Connects a player view to a VideoControlManager. Commands from the view (play, audio, talk,
 * record, capture, seek, channel and data setup) are passed straight to the manager. The manager's
 * media-state and click callbacks come back here and are posted to the main looper before reaching
 * the view. The constructor decides which view interfaces are present, so either view reference
 * may stay null and its callbacks are then dropped. Static helpers turn second or millisecond
 * counts into clock strings for display.
 */
package com.taltemex.freecam.velravik.device.NewRecord.presenter.impl;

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

public class VideoPresenter implements DeviceContract.IVideoPresenter, OnMediaStateListener, OnPlayerClickListener {
    private ControlManager controlManager;
    /**
     * Set only when the constructor's view implements ILivePlayView. It is null otherwise, which
     * is why every state callback checks it before use.
     */
    private DeviceContract.ILivePlayView videoPlayView;
    /**
     * Set only when the view implements IPlayerGestureView. The click callbacks check it for null.
     */
    private DeviceContract.IPlayerGestureView playerGestureView;

    /**
     * Uses the four-argument constructor with isCardPlay set to false.
     */
    public VideoPresenter(DeviceContract.ILivePlayView playView, VideoDataType type, SPlayer sPlayer) {
        this(playView, type, sPlayer, false);
    }

    /**
     * The two instanceof checks are independent. A view implementing both interfaces fills both
     * fields, and one implementing neither leaves both null while the manager is still created.
     */
    public VideoPresenter(IBaseView baseView, VideoDataType type, SPlayer sPlayer, boolean isCardPlay) {
        if (baseView instanceof DeviceContract.ILivePlayView) {
            videoPlayView = (DeviceContract.ILivePlayView) baseView;
        }
        if (baseView instanceof DeviceContract.IPlayerGestureView) {
            playerGestureView = (DeviceContract.IPlayerGestureView) baseView;
        }
        controlManager = new VideoControlManager(type, sPlayer, isCardPlay);
        // Registering this presenter as listener is what routes the manager's on*StateChange and
        // click events into the methods below. Without it the view would never see state updates.
        controlManager.setOnMediaStateListener(this);
        controlManager.setOnPlayerClickListener(this);
    }


    @Override
    public void initPlay(int width, float factor, ScreenType screenType) {
        controlManager.initPlay(width, factor, screenType);
    }

    @Override
    public void resize(int width, float factor) {
        controlManager.resize(width, factor);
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
        // Each call starts a new thread, so clickAudio returns before the manager has finished
        // toggling. Two quick clicks can run at the same time on separate threads. The result
        // reaches the view through onAudioStateChange, which posts back to the main thread.
        new Thread() {
            @Override
            public void run() {
                // The anonymous Thread has no Runnable target, so super.run() does nothing here.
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
    public void capture(boolean bool, String account, String id) {
        controlManager.capture(bool, account, id);
    }

    @Override
    public void stopVideo() {
        controlManager.stopVideo();
    }

    @Override
    public void stopVideo(boolean closeConnection) {
        controlManager.stopVideo(closeConnection);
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
    public void startVideo(boolean visible) {
        controlManager.startVideo(visible);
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

    @Override
    public void seekTo(int msic) {
        controlManager.seekTo(msic);
    }

    @Override
    public void setChannel(int channel) {
        controlManager.setChannel(channel);
    }

    /**
     * The plural interface method maps onto the manager's singular changeChannel.
     */
    @Override
    public void changeChannels(int[] channel) {
        controlManager.changeChannel(channel);
    }

    /**
     * The id is handed to the manager through setId.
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
        controlManager.setCloudRecordData(device);
    }

    @Override
    public void setSDRecordData(SdRecordDevice device) {

        controlManager.setSDRecordData(device);
    }

    @Override
    public void setLocalRecordData(String path) {
        controlManager.setLocalRecordData(path);
    }

    @Override
    public void setMultiChanData(MultiChannelDevice device) {
        controlManager.setMultiChanDevice(device);
    }

    /**
     * The interface calls this multiply, but it only asks the manager to switch screen state.
     */
    @Override
    public void multiply() {
        controlManager.switchScreenState();
    }

    @Override
    public void setRecordCallback(RecordCallback callback) {
        controlManager.setRecordCallback(callback);
    }

    /**
     * The manager may call this from a non-UI thread. Posting to a Handler on the main looper runs
     * the view update on the UI thread. The null check runs when the Runnable executes, not at
     * post time.
     */
    @Override
    public void onVideoStateChange(final String id, final MediaState state) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (videoPlayView != null) {
                    videoPlayView.showVideoState(id, state);
                }
            }
        });
    }

    @Override
    public void onAudioStateChange(final MediaState state) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (videoPlayView != null) {
                    videoPlayView.showAudioState(state);
                }
            }
        });
    }

    @Override
    public void onTalkStateChange(final MediaState state) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (videoPlayView != null) {
                    videoPlayView.showTalkState(state);
                }
            }
        });
    }

    @Override
    public void onRecordStateChange(final MediaState state, final int time, final String filepath) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (videoPlayView != null) {
                    videoPlayView.showRecordState(state, switchTime(time), filepath);
                }
            }
        });
    }

    @Override
    public void onCaptureStateChange(final MediaState state, final String path) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (videoPlayView != null) {
                    videoPlayView.showCaptureState(state, path);
                }
            }
        });
    }

    /**
     * Like the state callbacks, this is posted to the main looper before the gesture view is
     * called.
     */
    @Override
    public void onSingleClick(final String id) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (playerGestureView != null) {
                    playerGestureView.onSingleClick(id);
                }
            }
        });
    }

    /**
     * Unlike onSingleClick, this calls the gesture view directly on whatever thread the manager
     * uses.
     */
    @Override
    public void onDoubleClick() {
        if (playerGestureView != null) {
            playerGestureView.onDoubleClick();

        }
    }

    // Formats a duration in seconds as HH:MM:SS.
    public static String switchTime(int time) {
        // Worked example: 3725 gives i = 5 seconds, then time = 62 minutes, h = 1, time = 2, so
        // the result is "01:02:05". Hours are not wrapped, so 360000 seconds shows as "100:00:00".
        int i = time % 60;
        time /= 60;
        int h = time / 60;
        time %= 60;
        String hs, ss, is;
        if (h >= 10) {
            hs = "" + h;
        } else {
            hs = "0" + h;
        }
        // Here time holds the minutes left after taking out whole hours, 0 to 59 for non-negative
        // input.
        if (time >= 10) {
            ss = "" + time;
        } else {
            ss = "0" + time;
        }
        if (i >= 10) {
            is = "" + i;
        } else {
            is = "0" + i;
        }
        return hs + ":" + ss + ":" + is;
    }

    // Formats milliseconds as HH:MM:SS, or MM:SS when under an hour.
    public static String switchRecordTime(int time) {
        // The input is milliseconds and the remainder below one second is dropped. Example:
        // 3,725,000 gives i = 3725, j = 62, h = 1, then i = 5 and j = 2, producing "01:02:05".
        int i = time / 1000;
        int j = i / 60;
        int h = j / 60;
        i = i % 60;
        j = j % 60;
        // Hours wrap modulo 24. A 24-hour value gives h = 0 and falls into the MM:SS branch below,
        // and 25 hours shows as "01:..".
        h = h % 24;
        String hs, js, is;
        if (h >= 10) {
            hs = "" + h;
        } else {
            hs = "0" + h;
        }
        if (j >= 10) {
            js = "" + j;
        } else {
            js = "0" + j;
        }
        if (i >= 10) {
            is = "" + i;
        } else {
            is = "0" + i;
        }
        // With zero hours the hour field is left out. For example, 125,000 ms gives "02:05".
        if (h > 0) {
            return hs + ":" + js + ":" + is;
        } else {
            return js + ":" + is;
        }

    }

    // Formats seconds as HH:MM:SS.
    public static String formatTimerTime(int second) {
        // Same result as switchTime for non-negative seconds, found by division instead of
        // repeated modulo. Example: 3725 gives h = 1, 3725 % 3600 = 125 so i = 2, and s = 5,
        // producing "01:02:05".
        int h = second / 3600;
        int i = second % 3600 / 60;
        int s = second % 3600 % 60;
        StringBuilder strBuilder = new StringBuilder();

        if (h < 10) {
            strBuilder.append("0");
        }
        strBuilder.append(h);
        strBuilder.append(":");
        if (i < 10) {
            // append(0) adds the int digit "0", the same text as the string "0" appended for the
            // hours.
            strBuilder.append(0);
        }
        strBuilder.append(i);
        strBuilder.append(":");
        if (s < 10) {
            strBuilder.append(0);
        }
        strBuilder.append(s);
        return strBuilder.toString();
    }

}

/*
 * Groups the view and presenter interfaces for alert video playback in one class.
 * PlayMsgRecordActivity implements ICloudSdPlayView and ILivePlayView and drives an
 * IVideoPresenter and an ICloudAndSDPresenter. The activity expects playback info from the
 * cloud/SD lookups to come back through the handle methods. It then has the video presenter load,
 * prepare and start the player, with media changes reported through the show methods.
 * IPlayerGestureView, ICloudView and ICloudAndSdView define callbacks for gestures, cloud service
 * info and SD card state.
 */
package com.taltemex.freecam.velravik.message.device.playmsg;

import android.content.Context;

import com.velravik.player.content.RecordCallback;
import com.velravik.player.entity.CloudRecordDevice;
import com.velravik.player.entity.SdRecordDevice;
import com.velravik.player.listener.MediaState;
import com.velravik.player.window.ScreenType;
import com.velravik.sdk.device.service.response.GetBaseInfoResponse;
import com.velravik.sdk.device.service.response.GetSdcStatusResponse;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.taltemex.freecam.base.IBasePresenter;
import com.taltemex.freecam.base.IBaseView;
import com.taltemex.freecam.velravik.device.record.bean.CloudRecordInfo;
import com.taltemex.freecam.velravik.personalcenter.cloud.model.DeviceCloudInfo;

import java.util.ArrayList;
import java.util.List;

public class PlayMsgRecordContract {

    /**
     * Receives the outcome of ICloudAndSDPresenter lookups; PlayMsgRecordActivity treats errorCode
     * 0 in handleCloudStartVideo as success and any other value as failure.
     */
    public interface ICloudSdPlayView extends IBaseView{
        /**
         * 播放云录像
         * @param cloudRecordDevice
         */
        void handleCloudStartVideo(CloudRecordDevice cloudRecordDevice, int errorCode);

        /**
         * 播放SD 卡录像
         * @param sdRecordDevice
         */
        void handleSDStartVideo(SdRecordDevice sdRecordDevice);
    }

    /**
     * device video play view
     */
    public interface ILivePlayView extends IBaseView {
        /**
         * Reports player state per device; PlayMsgRecordActivity uses RUNNING here to start its
         * auto-close timer for clip messages.
         */
        void showVideoState(String deviceId, MediaState state);

        void showAudioState(MediaState state);

        void showTalkState(MediaState state);

        void showCaptureState(MediaState state, String filepath);

        void showRecordState(MediaState state, String mTime, String filepath);
    }

    public interface IPlayerGestureView extends IBaseView {
        void onSingleClick(String deviceId);

        void onDoubleClick();
    }

    /**
     * Player control; PlayMsgRecordActivity calls setData and initPlay before any play data
     * arrives, then calls setCloudPlayData, prepare and startVideo in that order.
     */
    public interface IVideoPresenter extends IBasePresenter {

        void setData(String deviceId);

        void updateData(String deviceId);

        int getCurrentPosition();

        int getDuration();

        void seekTo(int msec);

        void setIsSilence(boolean isSilence);

        void setLocalRecordData(String path);

        void pause();

        void resume();

        void clickRecord();

        void clickAudio();

        void clickTalk();

        /**
         * PlayMsgRecordActivity passes true with the current account name and device id.
         */
        void capture(boolean isPlayback, String account, String deviceId);

        void selectSubScreen(String deviceId);

        void multiply();

        /**
         * windowsWidth is in pixels, and ratio is width over height, as in the 16/9 value the
         * activity passes.
         */
        void initPlay(int windowsWidth, float ratio, ScreenType screen);

        void resize(int width, float ratio);

        void prepare();

        void startVideo();

        void startVideo(boolean isPlayNext);

        void stopVideo();

        void stopVideo(boolean isPlayNext);

        void stopVideoData();

        void startAudio();

        void stopAudio();

        void startRecord();

        void stopRecord();

        void startTalk();

        void stopTalk();

        void release();

        void setCloudPlayData(CloudRecordDevice cloudRecordDevice);

        void setSDRecordData(SdRecordDevice sdRecordDevice);

        void setRecordCallback(RecordCallback recordCallback);

        void setChannel(int channel);

    }

    /**
     * Lookup presenter for the device given to setData. The overloads of getSDPlayerInfo and
     * getSDRecordList differ only in their arguments, and the activity calls the two-argument
     * getCloudPlayerInfo and getSDPlayerInfo with 1 as the second value.
     */
    public interface ICloudAndSDPresenter extends IBasePresenter {

        void setData(String deviceId);

        void getCloudState();

        void getSDState();

        void getSDPlayerInfo(long msgTime);

        void getCloudPlayerInfo(long day, int channel);

        void getSDRecordList(long date, int channel);

        void getSDPlayerInfo(long startTime, int channel);

        /**
         * Used for the CLOUD_SINGLE data type, where the lookup is driven by the push message
         * rather than a timestamp.
         */
        void getCloudPlayerInfoByPushMsg(PushMsg pushMsg);

        void getSDRecordList(int year, int month, int day);

        void getSDRecordList(int year, int month, int day, int channel);

    }

    public interface ICloudView extends IBaseView {
        void showCloudInfoList(List<DeviceCloudInfo> cloudInfos);
    }

    /**
     * Callback set for a screen that shows cloud service info, SD card state and status, and
     * record lists, with loading and error display and a Context getter.
     */
    public interface ICloudAndSdView extends IBaseView {
        void showCloudInfo(DeviceCloudInfo cloudInfo);

        void showSDState(GetBaseInfoResponse baseInfoResponse);

        void showSDStatus(GetSdcStatusResponse sdcStatusResponse);

        void showRecordList(ArrayList<CloudRecordInfo> recordList);

        void selectDateTime(long time);


        Context getContext();

        void showLoading();

        void hideLoading();

        void showError(String message);
    }
}

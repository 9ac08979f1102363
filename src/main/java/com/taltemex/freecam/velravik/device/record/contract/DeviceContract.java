/*
 * Groups the interfaces shared by the record screens' model, presenters and views. IVideoPlayModel
 * holds the device list. IVideoPresenter declares playback, audio, talk, recording and capture
 * controls, and ICloudAndSDPresenter requests SD and cloud state, record lists and playback info
 * by timestamp, optionally per channel. The view interfaces declare what can be shown: media
 * states, cloud info, SD info and record lists. Many presenter methods match ControlManager's
 * overridable hooks in name and parameters, and several view methods mirror OnMediaStateListener
 * and OnCallbackListener.
 */
package com.taltemex.freecam.velravik.device.record.contract;

import android.content.Context;

import com.velravik.player.content.RecordCallback;
import com.velravik.player.entity.CloudRecordDevice;
import com.velravik.player.entity.MultiChannelDevice;
import com.velravik.player.entity.SdRecordDevice;
import com.velravik.player.listener.MediaState;
import com.velravik.player.window.ScreenType;
import com.velravik.sdk.device.service.response.GetBaseInfoResponse;
import com.velravik.sdk.device.service.response.GetSdcStatusResponse;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.taltemex.freecam.base.IBaseModel;
import com.taltemex.freecam.base.IBasePresenter;
import com.taltemex.freecam.base.IBaseView;
import com.taltemex.freecam.constant.VideoDataType;
import com.taltemex.freecam.velravik.device.record.bean.CloudRecordInfo;
import com.taltemex.freecam.velravik.device.record.bean.VideoDevice;
import com.taltemex.freecam.velravik.personalcenter.cloud.model.DeviceCloudInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

public class DeviceContract {

    /**
     * Takes Device entities in but hands back VideoDevice objects, both as a list and as a
     * String-keyed LinkedHashMap that keeps insertion order.
     */
    public interface IVideoPlayModel extends IBaseModel{
        void setDevices(List<Device> list);
        LinkedList<VideoDevice> getDevices();
        LinkedHashMap<String, VideoDevice> getDeviceMap();
        VideoDataType getDataType();
        void setCurSelectScreen(int selectScreen);
    }
    public interface IVideoPresenter extends IBasePresenter{
        /**
         * Both return int; the ControlManager defaults with the same names return 0.
         */
        int getDuration();
        int getCurrentPosition();
        void setData(String deviceId);
        void setChannel(int channel);
        void changeChannels(int[] channels);

        /**
         * width is the window width in pixels and ratio its aspect ratio.
         */
        void initPlay(int width, float ratio, ScreenType screenType);
        /**
         * Takes the same width and ratio as initPlay but no screen type.
         */
        void resize(int width, float ratio);

        /**
         * disconnect tells the implementation whether to also close the P2P connection.
         */
        void stopVideo(boolean disconnect);
        /**
         * 录像播放控制
         */
        void pause();
        void resume();
        void seekTo(int progress);

        void updateData(String deviceId);
        void prepare();

        /**
         * Each of these setters takes one playback source: an SD record, a local file path, a
         * cloud record or a multi-channel device. Their ControlManager counterparts are
         * setSDRecordData, setLocalRecordData, setCloudRecordData and setMultiChanDevice.
         */
        void setSDRecordData(SdRecordDevice sdRecordDevice);

        void setLocalRecordData(String filePath);

        void setCloudPlayData(CloudRecordDevice cloudPlayData);

        void setMultiChanData(MultiChannelDevice multiChannelDevice);

        void setIsSilence(boolean bool);
        void setRecordCallback(RecordCallback callback);

        void startAudio();
        void stopAudio();

        void startTalk();
        void stopTalk();

        void selectSubScreen(String deviceId);

        void multiply();

        void startVideo();
        void startVideo(boolean isCardPlay);
        /**
         * Besides stopVideo(boolean) above, this no-argument form and stopVideoData below each
         * have a same-named empty default in ControlManager.
         */
        void stopVideo();

        void stopVideoData();
        /*
        底部选择图标点击
         */
        void clickTalk();
        void clickRecord();
        void clickAudio();
        void startRecord();
        void stopRecord();
        /**
         * isPlayback, account and recordName are passed straight to the control layer.
         */
        void capture(boolean isPlayback, String account, String recordName);
        // 释放资源
        void release();
    }


    public interface ILivePlayView extends IBaseView{
        void showTalkState(MediaState mediaState);

        /**
         * recordTime arrives here as a String, while OnMediaStateListener.onRecordStateChange
         * reports an int count, so anything bridging the two must turn the count into text.
         */
        void showRecordState(MediaState mediaState,String recordTime,String path);

        void showCaptureState(MediaState mediaState,String path);

        void showAudioState(MediaState mediaState);

        void showVideoState(String recordTime, MediaState mediaState);
    }

    public interface ICloudView extends IBaseView{
        void showCloudInfoList(List<DeviceCloudInfo> cloudInfos);
    }

    public interface ICloudSdPlayView extends IBaseView{
        /**
         * The cloud start result carries an int error code, as
         * OnCallbackListener.onCloudRecordStartCallback does, while the SD variant passes only the
         * device.
         */
        void handleCloudStartVideo(CloudRecordDevice cloudRecordDevice, int errorCode);
        void handleSDStartVideo(SdRecordDevice sdRecordDevice);
    }


    /**
     * Most queries come in pairs, with and without a channel argument. Timestamps are long values,
     * while the date-based SD list takes year, month and day separately.
     */
    public interface ICloudAndSDPresenter extends IBasePresenter{
        void onGetSDStatus(String deviceId);
        void getSDState();
        void getCloudState();
        void getCloudStateList(List<Device> devices);
        void getSDPlayerInfo(long timestamp);
        void getSDPlayerInfo(long timestamp, int channel);

        void getSDRecordList(long timestamp, int channel);
        /**
         * 根据Push信息，获取云录像预览信息
         * @param pushMsg
         */
        void getCloudPlayerInfoByPushMsg(PushMsg pushMsg);
        /**
         * 获取云录像预览信息
         */
        void getCloudPlayerInfo(long timestamp);
        void getCloudPlayerInfo(long timestamp, int channel);

        void getCloudRecordList(long timestamp);
        void getCloudRecordList(long timestamp, int channel);
        void setData(String devId);
        void handleSelectDate(int year, int month, int dayOfMonth);
        void getSDRecordList(int year, int month, int dayOfMonth);
        void getSDRecordList(int year, int month, int dayOfMonth, int channel);
    }

    /**
     * Declares the same loading, error and SD info methods as SDCardCapaCityContract.View, plus
     * cloud info, date selection and record list display.
     */
    public interface ICloudAndSdView extends IBaseView{
        Context getContext();
        void showLoading();
        void hideLoading();
        void showError(String message);
        void showCloudInfo(DeviceCloudInfo cloudInfo);
        void showSDState(GetBaseInfoResponse sdStorageAddress);
        void showSDStatus(GetSdcStatusResponse sdcStatus);
        void selectDateTime(long timestamp);
        void showRecordList(ArrayList<CloudRecordInfo> cloudRecordInfos);
    }

    /**
     * Same two callbacks as OnPlayerClickListener, declared here as a view interface extending
     * IBaseView.
     */
    public interface IPlayerGestureView extends IBaseView{
        void onSingleClick(String deviceId);

        void onDoubleClick();
    }


}

/*
 * Groups the presenter, model and view interfaces for device video playback, and for cloud and
 * SD-card records, inside one outer class. The interfaces fix only method signatures, so the call
 * order between setters such as setData, prepare and startVideo is left to implementations. Device
 * identity travels as a String id throughout.
 */
package com.taltemex.freecam.velravik.device.NewRecord.contract;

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
     * The data setters choose the source: a local record id, a device id, a cloud record, an SD
     * record or a multi-channel device. The other methods control playback, recording, talk,
     * audio, capture and seeking.
     */
    public interface IVideoPresenter extends IBasePresenter {


        void setLocalRecordData(String id);

        void setData(String device_id);

        void setRecordCallback(RecordCallback recordCallback);

        void setCloudPlayData(CloudRecordDevice cloudRecordDevice);

        void setSDRecordData(SdRecordDevice sdRecordDevice);

        void setMultiChanData(MultiChannelDevice multiChannelDevice);

        void setChannel(int channel);

        void updateData(String device_id);

        void setIsSilence(boolean isSilence);

        void prepare();

        void startVideo();

        void startVideo(boolean checkPhoneActive);

        void resize(int screenHeight, float heightSize);

        void stopVideo();

        void release();

        void startRecord();

        void stopRecord();

        void clickRecord();

        void clickTalk();

        void startTalk();

        void stopTalk();

        void startAudio();

        void stopAudio();

        void clickAudio();

        void capture(boolean isVertical, String deviceId);

        void pause();

        void resume();

        void selectSubScreen(String device_id);

        void multiply();

        /**
         * getDuration, getCurrentPosition and seekTo all use plain ints whose unit the contract
         * does not fix, so callers must match the implementation in use.
         */
        int getDuration();

        int getCurrentPosition();

        void seekTo(int misc);

        void changeChannels(int[] channels);

        void initPlay(int screenHeight, float heightSize, ScreenType screenType);

        void stopVideoData();

        void stopVideo(boolean isBack);
    }

    /**
     * setDevices takes platform Device objects, while the getters return VideoDevice both as a
     * LinkedList and as a LinkedHashMap keyed by String; both collection types keep insertion
     * order.
     */
    public interface IVideoPlayModel extends IBaseModel {

        VideoDataType getDataType();

        LinkedList<VideoDevice> getDevices();

        void setDevices(List<Device> devices);

        LinkedHashMap<String, VideoDevice> getDeviceMap();

        void setCurSelectScreen(int curSelectScreen);
    }

    /**
     * Every show method receives a MediaState. Video, record and capture states come with a device
     * id, talk and audio states do not, and the record state also carries timeDelay as a String.
     */
    public interface ILivePlayView extends IBaseView {
        void showVideoState(String deviceId, MediaState state);

        void showTalkState(MediaState state);

        void showRecordState(MediaState state, String deviceId, String timeDelay);

        void showCaptureState(MediaState state, String deviceId);

        void showAudioState(MediaState state);
    }


    /**
     * A single click carries a device id; a double click takes no argument.
     */
    public interface IPlayerGestureView extends IBaseView {

        void onDoubleClick();

        void onSingleClick(String deviceId);
    }

    /**
     * Cloud record and player lookups come in overloads with and without a channel. SD record
     * lists can be requested by calendar date as three ints or by a long start time.
     */
    public interface ICloudAndSDPresenter extends IBasePresenter {

        void getCloudState();

        void getCloudStateList(List<Device> deviceList);

        void getCloudRecordList(long startTime);

        void getCloudRecordList(long startTime, int channel);

        void getCloudPlayerInfo(long startTime);

        void getCloudPlayerInfo(long startTime, int channel);

        void getCloudPlayerInfoByPushMsg(PushMsg pushMsg);

        void handleSelectDate(int year, int month, int day);

        void getSDState();

        void getSDRecordList(int year, int month, int day);

        void getSDRecordList(int year, int month, int day, int channel);

        void getSDPlayerInfo(long seekTime);

        void setData(String device_id);

        void getSDRecordList(long startTime, int channel);

        void getSDPlayerInfo(long startTime, int channel);

        void onGetSDStatus(String deviceId);
    }

    /**
     * 云录像与sd卡录像view层基类
     */
    public interface ICloudAndSdView extends IBaseView {
        Context getContext();

        void showLoading();

        void hideLoading();

        void showError(String msg);

        void showRecordList(ArrayList<CloudRecordInfo> cloudRecordInfoList);

        void showCloudInfo(DeviceCloudInfo cloudInfo);

        void selectDateTime(long latestTime);

        void showSDState(GetBaseInfoResponse getBaseInfoResponse);

        void showSDStatus(GetSdcStatusResponse getSdcStatusResponse);
    }

    /**
     * SD playback receives an SdRecordDevice, and cloud playback receives a CloudRecordDevice
     * together with the channel to play.
     */
    public interface ICloudSdPlayView extends IBaseView {

        void handleSDStartVideo(SdRecordDevice sdRecordDevice);

        void handleCloudStartVideo(CloudRecordDevice cloudRecordDevice, int channel);
    }

    /**
     * Receives the cloud state of several devices at once.
     */
    public interface ICloudView extends IBaseView {
        void showCloudInfoList(List<DeviceCloudInfo> deviceCloudInfoList);
    }
}

/*
 * Groups the view and presenter interfaces of a playback screen: the view receives video state by
 * port, capture results with a path, and a video-quality value, while the presenter exposes
 * quality loading plus play, audio, talk, record, capture, multi-channel and recorded-source
 * controls.
 */
package com.taltemex.freecam.velravik.device.tempSetPlay;

import com.velravik.player.content.RecordCallback;
import com.velravik.player.entity.CloudRecordDevice;
import com.velravik.player.entity.MultiChannelDevice;
import com.velravik.player.entity.SdRecordDevice;
import com.velravik.player.listener.MediaState;
import com.velravik.player.window.ScreenType;
import com.taltemex.freecam.base.BasePresenter;
import com.taltemex.freecam.base.BaseView;

/**
 * Holds only nested types and is used as a namespace for the two interfaces.
 */
public class TempSetPlayVideoContract {

    /**
     * The View is bound to this contract's Presenter through the BaseView type parameter.
     */
    public interface View extends BaseView<Presenter> {

        void showVideoState(String mPort, MediaState state);

        void showCaptureState(MediaState state, String url);

        /**
         * Receives the quality value read from the device, delivered by the presenter's
         * loadVideoQuality.
         */
        void onGetVideoQuality(int videoQuality);
    }

    public interface Presenter extends BasePresenter {
        /**
         * Takes a device id that the implementation resolves to a device before querying it.
         */
        void loadVideoQuality(String devId);

        /**
         * Each trailing doc note describes the method on its own line, but Javadoc tools attach
         * such a comment to the declaration that follows it.
         */
        void initPlay(int mWidth, float mRatio, ScreenType mScreenType);/**播放视频*/
        void resize(int mWidth, float mRatio);/**设置视频显示的大小*/
        void release();/**释放视频资源*/
        void prepare();/**播放都应该有一个准备的状态*/
        void startVideo();/**开始播放视频*/
        void startVideo(boolean isOpenNewThread);/**重新开始视频*/
        void stopVideo();/**停止播放视频*/
        void stopVideo(boolean disconnect);/**停止播放视频的数据，是否断开链接*/
        void stopVideoData();/**停止视频数据*/
        void updateData(String port);/**更新数据*/
        void setData(String devId);

        void clickAudio();/**点击已经开启音频*/
        void startAudio();/**开启音频*/
        void stopAudio();/*停止音频*/
        void clickTalk();/**点击讲话*/
        void startTalk();/**开始讲话*/
        void stopTalk();/**停止讲话*/
        void setIsSilence(boolean mIsSilence);/**设置音频与 视频是同一个按钮操作*/
        void clickRecord();/**点击录像*/
        void startRecord();/**开始录像*/
        void stopRecord();/**停止录像*/

        void capture(boolean isPlayback, String account, String recordName);/**截屏(是否回放)*/

        /**
         * The name multiply covers switching multi-channel and screen state.
         */
        void multiply();/**设置是否多通道，以及是否转屏*/
        void selectSubScreen(String mPort);/**多通道屏幕切换*/
        void changeChannels(int[] chanNo);/***多通道切换通道开始播放视频*/
        void seekTo(int msic);/**拖动*/
        void pause();/**暂停播放视频*/
        void resume();/**恢复播放视频*/
        int getCurrentPosition();/**获取当前播放的位置*/
        int getDuration(); /**获取文件总时长*/
        void setCloudPlayData(CloudRecordDevice cloudRecordDevice);/**云端录像数据源*/
        void setSDRecordData(SdRecordDevice mSdRecordDevice);/**SD卡录像数据源*/
        void setMultiChanData(MultiChannelDevice mChannDevice);/**多通道设备列表*/
        void setLocalRecordData(String mFilePath);/**本地录像*/
        void setChannel(int i);//发送跳到第几通道指令
        /**
         * Line comments here stay with their own line, unlike the trailing doc notes above.
         */
        void  setRecordCallback(RecordCallback record);//云端录像的监听接口

    }
}

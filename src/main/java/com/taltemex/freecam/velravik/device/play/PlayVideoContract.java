/*
 * Declares the two sides of the video playback screen. The View receives results from the
 * presenter: a capture outcome with its path, the video state for an id, a video-quality value and
 * firmware-version details. The Presenter takes data setup, player window setup and sizing, and
 * start and stop of video, audio, talk and recording. It also handles capture, pause, resume,
 * playback position, channel selection, release, and the video-quality and firmware queries. View
 * is declared as a BaseView of this Presenter, so each side is typed to the other.
 */
package com.taltemex.freecam.velravik.device.play;

import com.velravik.player.content.RecordCallback;
import com.velravik.player.entity.CloudRecordDevice;
import com.velravik.player.entity.MultiChannelDevice;
import com.velravik.player.entity.SdRecordDevice;
import com.velravik.player.listener.MediaState;
import com.velravik.player.window.ScreenType;
import com.velravik.sdk.platform.entity.device.Device;
import com.taltemex.freecam.base.BasePresenter;
import com.taltemex.freecam.base.BaseView;

public class PlayVideoContract {
    public interface View extends BaseView<Presenter> {
        void showCaptureState(MediaState mediaState, String path);

        void showVideoState(String id, MediaState mediaState);

        /**
         * In PlayVideoPresenter the value is the video_quality field of the device's reply to a
         * request for channel 1.
         */
        void onGetVideoQuality(int video_quality);

        /**
         * In PlayVideoPresenter currentVesion is the ROM version of the device's current firmware,
         * and newVesion is the ROM version of the newest firmware.
         */
        void onGetDeviceFirmwaveVersion(String devId, String currentVesion, boolean needUpgrade, String newVesion);
    }

    public interface Presenter extends BasePresenter {
        void setData(String id);

        void updateData(String id);

        void setCloudPlayData(CloudRecordDevice device);

        void setSDRecordData(SdRecordDevice device);

        void setLocalRecordData(String path);

        void setMultiChanData(MultiChannelDevice device);

        void prepare();

        /**
         * Sets up the player surface; width and ratio give the window's width and aspect ratio,
         * type its screen layout.
         */
        void initPlay(int width, float ratio, ScreenType type);

        void resize(int width, float ratio);

        void startVideo();

        /**
         * The flag is passed unchanged to the control manager's startVideo.
         */
        void startVideo(boolean autoCreateSession);

        void stopVideo();

        /**
         * The flag is passed unchanged to the control manager's stopVideo.
         */
        void stopVideo(boolean disconnect);

        void stopVideoData();

        void startAudio();

        void stopAudio();

        void startTalk();

        void stopTalk();

        void startRecord();

        void stopRecord();

        void setIsSilence(boolean isSilence);

        void clickAudio();

        void clickTalk();

        void clickRecord();

        /**
         * isPlayback with account and recordName are forwarded unchanged to the control
         * manager's capture.
         */
        void capture(boolean isPlayback, String account, String recordName);

        void seekTo(int msec);

        int getCurrentPosition();

        void pause();

        void resume();

        int getDuration();

        void setChannel(int chan);

        void selectSubScreen(String id);

        void multiply();

        void setRecordCallback(RecordCallback callback);

        void changeChannels(int[] chan);

        void release();

        void loadVideoQuality(String devId, Device device);

        void loadFirmwaveVersion(String devId);
    }
}

/*
 * Connects a shared SPlayer widget to the ControlManager contract, so one object drives live
 * camera, NVR channel, cloud, SD-card and local-file playback. The constructor picks cached
 * devices for the requested VideoDataType, filters them, and loads them into a VideoPlayerModel
 * and the player. It then registers itself as the player's media-state, click and connect
 * listener. Many control calls first run prepareData() to resolve the current Device and
 * VideoDevice, then forward to the player keyed by the shared uniqueId field, which several
 * setters, prepare() and the double-click handler rewrite. Player callbacks store each new state
 * on the current VideoDevice for its channel and relay it to onMediaStateListener.
 */
package com.taltemex.freecam.velravik.device.NewRecord.model.impl;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.velravik.player.SPlayer;
import com.velravik.player.Utils;
import com.velravik.player.content.RecordCallback;
import com.velravik.player.content.UniqueId;
import com.velravik.player.entity.ChannelDevice;
import com.velravik.player.entity.CloudRecordDevice;
import com.velravik.player.entity.LocalRecord;
import com.velravik.player.entity.MultiChannelDevice;
import com.velravik.player.entity.SdRecordDevice;
import com.velravik.player.listener.MediaState;
import com.velravik.player.listener.OnConnectListener;
import com.velravik.player.listener.OnDoubleClickListener;
import com.velravik.player.listener.OnMediaStateChangedListener;
import com.velravik.player.listener.OnSingleClickListener;
import com.velravik.player.window.ScreenType;
import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.constant.cloud.CloudRecordStorageType;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.sinowave.ddp.AudioRouteManager;
import com.taltemex.freecam.base.LsvtApplication;
import com.taltemex.freecam.cache.DeviceCache;
import com.taltemex.freecam.constant.VideoDataType;
import com.taltemex.freecam.velravik.device.record.bean.VideoDevice;
import com.taltemex.freecam.velravik.device.record.model.ControlManager;
import com.taltemex.freecam.util.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * Fields such as sPlayer, device, id, uniqueId, channels, videoPlayModel and currentVideoDevice
 * are assigned here but declared in ControlManager, so every method here reads and overwrites the
 * same inherited state.
 */
public class VideoControlManager extends ControlManager implements OnMediaStateChangedListener,
        OnSingleClickListener, OnDoubleClickListener, OnConnectListener {

    private String capturePath;//抓拍的图片路径
    private String recordFilePath;//录制的视频路径
    /**
     * Re-read from the user cache by startRecord and getRecordThumbPath each time a file path is
     * built.
     */
    String accountName;

    /**
     * isCardPlayer is set before the device switch because filterDevice reads it to decide whether
     * IPC_HUB devices are kept. It also decides whether a RUNNING video triggers saveDevThumbnail.
     */
    public VideoControlManager(VideoDataType videoDataType, SPlayer sPlayer, boolean cardPlayer) {
        this.sPlayer = sPlayer;
        isCardPlayer = cardPlayer;

        // One route manager per instance; startAudio registers its headset receiver and stopAudio
        // unregisters it.
        mAudioRouteManager = new AudioRouteManager(LsvtApplication.get());
        List<Device> devices;
        switch (videoDataType) {

            // ONLINE_IPC merges the online IPC and DV lists. GARAGE, DOORBELL and IPC_HUB also
            // store ONLINE_IPC in the field, so later switches treat them as live camera lists.
            case ONLINE_IPC:
                devices = filterDevice(DeviceCache.getInstance().getDeviceByProductType(ProductType.IPC, false));
                // filterDevice always returns a new ArrayList, so appending the DV results to it
                // works.
                devices.addAll(filterDevice(DeviceCache.getInstance().getDeviceByProductType(ProductType.DV, false)));
                this.videoDataType = VideoDataType.ONLINE_IPC;
                break;
            case GARAGE:
                devices = filterDevice(DeviceCache.getInstance().getDeviceByProductType(ProductType.VISUAL_GARAGE_DOOR, false));
                this.videoDataType = VideoDataType.ONLINE_IPC;
                break;
            case DOORBELL:
                devices = filterDevice(DeviceCache.getInstance().getDeviceByProductType(ProductType.DOORBELL, false));
                this.videoDataType = VideoDataType.ONLINE_IPC;
                break;
            case IPC_HUB:
                // This list skips filterDevice, so offline hub devices stay in it.
                devices = DeviceCache.getInstance().getDeviceByDeviceType(DeviceType.IPC_HUB, false, true);
                this.videoDataType = VideoDataType.ONLINE_IPC;
                break;
            // Any other type, such as ONLINE_NVR, CLOUD, DISK or RECORD, keeps its own value in
            // the field but still seeds the model with the filtered online IPCs.
            default:
                devices = filterDevice(DeviceCache.getInstance().getDeviceByProductType(ProductType.IPC, false));
                this.videoDataType = videoDataType;
                break;

        }
        // The model gets the caller's original type, not the stored one; for GARAGE the model sees
        // GARAGE while this.videoDataType is ONLINE_IPC.
        videoPlayModel = new com.taltemex.freecam.velravik.device.record.model.impl.VideoPlayerModel(videoDataType);

        // With an empty or null list, neither the model nor the player is loaded, and
        // prepareData() returns false until later data supplies devices.
        if (devices != null && devices.size() > 0) {
            DeviceHelper.sortVideoDevice(devices, new DeviceHelper.DeviceComparator());
            videoPlayModel.setDevices(devices);

            // For NVR the player's source is set later in prepare(), from channelDevice or
            // multiChannelDevice, so the device list is not handed to the player here.
            if (this.videoDataType == VideoDataType.ONLINE_NVR) {
                videoPlayModel.setCurSelectScreen(0);
            } else {

                //将设备列表设置给播放器
                sPlayer.setSource(devices);
                // Done after setSource so that the model's selected screen mirrors the index the
                // player picked for the new source.
                videoPlayModel.setCurSelectScreen(sPlayer.getCurrentSelectedIndex());

            }

        }

        // Listeners are registered last, after the model and player source exist.
        setListener();
    }


    /****************************************************************************************************
     * level 1
     ****************************************get-set******************************************
     *****************************************************************************************************/
    @Override
    public void setIsSilence(boolean isSilence) {
        sPlayer.setSilence(isSilence);
    }

    @Override
    public void setRecordCallback(RecordCallback callback) {
        super.setRecordCallback(callback);
        // The same callback object also receives the player's audio data.
        sPlayer.setAudioDataCallback(callback);
    }

    @Override
    public void changeChannel(int[] channel) {
        super.changeChannel(channel);

        // For NVR_SPLIT and DVR_SPLIT only the first channel is kept, in a 1x1 matrix: {3, 5}
        // becomes [[3]]. Other types keep the whole array. device must already be set, or
        // getDeviceType() fails.
        DeviceType deviceType = device.getDeviceType();
        switch (deviceType) {
            default:
                uniqueId = new UniqueId.ChannelNumber(channel);
                break;
            case NVR_SPLIT:
            case DVR_SPLIT:
                int[][] channels = new int[1][1];
                channels[0][0] = channel[0];
                uniqueId = new UniqueId.MultiChannelNumber(channels);
                break;

        }

        sPlayer.changeChannel(uniqueId);
    }

    @Override
    public void setChannel(int channel) {

        // Builds the same kind of id as changeChannel, but only stores it in uniqueId; the player
        // is not told until a later call uses that id.
        DeviceType deviceType = device.getDeviceType();
        switch (deviceType) {
            default:
                uniqueId = new UniqueId.ChannelNumber(new int[]{channel});
                break;
            case NVR_SPLIT:
            case DVR_SPLIT:
                int[][] channels = new int[1][1];
                channels[0][0] = channel;
                uniqueId = new UniqueId.MultiChannelNumber(channels);
                break;
        }
    }

    @Override
    public void pause() {
        super.pause();
        // pause and resume act on whatever uniqueId holds at the time of the call.
        sPlayer.pause(uniqueId);
    }

    @Override
    public void resume() {
        super.resume();
        sPlayer.resume(uniqueId);
    }

    @Override
    public void capture(boolean isThumb, String AccountName, String id) {
        // The path comes from the account's snapshot directory and the current device. The capture
        // is flagged as not a video thumbnail and asks the player to notify.
        File file = FileUtils.getSnapshotDir(AccountName);
        String path = FileUtils.getSavedScreenShotPath(file, device, isThumb, id);
        capture(path, false, true);
    }

    void capture(String path, boolean isVideoThumb, boolean isNeedToNotify) {
        // capturePath is stored before the check, so onCaptureStateChanged reports this path even
        // if the capture below is skipped.
        capturePath = path;
        // Nothing is captured if the current device cannot be resolved or the path is empty.
        if (prepareData() && !TextUtils.isEmpty(path)) {
            sPlayer.capture(uniqueId, path, isVideoThumb, isNeedToNotify);
        }
    }

    @Override
    public int getCurrentPosition() {
        // Position, duration and seek all address the player by the current uniqueId.
        return sPlayer.getCurrentPosition(uniqueId);
    }

    @Override
    public int getDuration() {
        return sPlayer.getDuration(uniqueId);
    }

    @Override
    public void seekTo(int position) {
        super.seekTo(position);
        sPlayer.seekTo(uniqueId, position);
    }

    @Override
    public void selectSubScreen(String device_id) {
        // Reads the device on the player's currently selected screen, so that its id can be
        // swapped out for the requested one.
        Device device = (Device) sPlayer.get(sPlayer.getCurrentSelectedIndex());

        // Stays null when no device sits at the selected index, and is passed to exchange as null.
        UniqueId old_uniqueId = null;
        if (device != null) {
            old_uniqueId = new UniqueId.DeviceId(device.getDeviceId());
        }

        // id, device and uniqueId all switch to the requested device before the exchange.
        id = device_id;
        this.device = DeviceCache.getInstance().getDevice(device_id);
        uniqueId = new UniqueId.DeviceId(this.id);

        // If the target device is already on a screen, it is released before the exchange moves it
        // to the selected slot.
        if (sPlayer.isInScreen(uniqueId, true)) {

            sPlayer.release(uniqueId, false);
        }

        sPlayer.exchange(old_uniqueId, uniqueId);
    }

    @Override
    public void switchScreenState() {
        // Before splitting, talk, audio and recording are stopped; each stop goes through
        // prepareData(). The group that holds the current uniqueId is then started.
        if (sPlayer.isIntegrate()) {
            //分屏
            stopTalk();
            stopAudio();
            stopRecord();

            sPlayer.split();
            sPlayer.startGroup(sPlayer.calculateGroupIndex(uniqueId));
            return;
        }


        //合并
        sPlayer.integrate();

    }

    @Override
    public void initPlay(int width, float factor, ScreenType screenType) {
        // The window is sized before the screen layout is bound to it.
        super.initPlay(width, factor, screenType);
        setSize(width, factor);
        sPlayer.bindScreen(screenType);
    }

    @Override
    public void resize(int width, float factor) {
        super.resize(width, factor);
        setSize(width, factor);
        sPlayer.updateWindow();
    }

    private void setSize(int width, float factor) {
        // Both ratios are in float: width over screen width, and (width / factor) over screen
        // height. For example, width 1080, factor 1.5 and a 1080x2400 screen give (1.0, 720/2400 =
        // 0.3). factor must be non-zero.
        sPlayer.setProportion((float) width / Utils.screenWidth(LsvtApplication.get()), width / factor / Utils.screenHeight(LsvtApplication.get()));
        sPlayer.setAspectRatio(factor);

        ViewGroup.LayoutParams layoutParams = sPlayer.getLayoutParams();
        layoutParams.width = width;
        // Truncated to an int: 1080 / 1.7778 gives 607.
        layoutParams.height = (int) (width / factor);

        sPlayer.setLayoutParams(layoutParams);

    }

    @Override
    public void setId(String id) {
        super.setId(id);

        // The device is always looked up in the cache. For NVR the model is rebuilt to hold only
        // that device.
        device = DeviceCache.getInstance().getDevice(id);
        if (videoDataType == VideoDataType.ONLINE_NVR) {
            List<Device> deviceList = new ArrayList<>();
            deviceList.add(device);
            videoPlayModel = new com.taltemex.freecam.velravik.device.record.model.impl.VideoPlayerModel(videoDataType);
            videoPlayModel.setDevices(deviceList);
            // The channels are fixed at {1, 2, 3, 4}. channelDevice wraps them, and prepare() uses
            // it as the source for non-split NVRs.
            channels = new int[4];
            for (int i = 0; i < channels.length && i < 4; i++) {
                channels[i] = i + 1;
            }

            channelDevice = new ChannelDevice(device, channels);
        }
    }

    @Override
    public void updateData(String device_id) {
        super.updateData(device_id);

        // uniqueId becomes the device id. The current VideoDevice comes from the model's map, so
        // an id the model does not hold yields null.
        device = DeviceCache.getInstance().getDevice(device_id);
        uniqueId = new UniqueId.DeviceId(device_id);
        setCurrentVideoDevice((VideoDevice) videoPlayModel.getDeviceMap().get(device_id));
    }

    @Override
    public void setCloudRecordData(CloudRecordDevice cloudDevice) {
        this.cloudRecordDevice = cloudDevice;
        // Playback is keyed by the first play info's id, so the device must carry at least one
        // play info.
        this.cloud_id = cloudDevice.getCloudRecordPlayInfos().get(0).getId();
        Device device = cloudDevice.getDevice();
        List<Device> deviceList = new ArrayList<>();
        deviceList.add(device);
        videoPlayModel.setDevices(deviceList);

        // The model now holds only the cloud device, so its first entry is the current
        // VideoDevice.
        this.currentVideoDevice = videoPlayModel.getDevices().get(0);
    }

    @Override
    public void setSDRecordData(SdRecordDevice sdDevice) {
        super.setSDRecordData(sdDevice);

        this.sdRecordDevice = sdDevice;
        Device device = sdDevice.getDevice();
        List<Device> deviceList = new ArrayList<>();
        deviceList.add(device);
        videoPlayModel.setDevices(deviceList);
        // Playback is keyed by the first SD record's id, so the list must not be empty.
        this.sd_id = sdDevice.getSdRecords().get(0).getId();
        this.currentVideoDevice = videoPlayModel.getDevices().get(0);
    }

    @Override
    public void setLocalRecordData(String file_path) {
        super.setLocalRecordData(file_path);

        List<Device> devices = DeviceCache.getInstance().getDeviceByProductType(ProductType.IPC, false);
        // If no IPC is cached, a placeholder IPC device is made and given to the model, so later
        // null checks on device pass and prepareData() finds a device.
        if (devices == null || devices.size() == 0) {

            device = new Device();
            List<ProductType> productTypes = new ArrayList<>();
            productTypes.add(ProductType.IPC);
            device.setProductTypes(productTypes);
            devices = new ArrayList<>();
            devices.add(device);
        } else {
            device = devices.get(0);
        }

        videoPlayModel.setDevices(devices);
        // The current time in milliseconds is appended so that reopening the same file gets a new
        // id; "/v/a.mp4" at 12345 ms gives "/v/a.mp412345".
        id = file_path + System.currentTimeMillis();
        local_id = id;
        localRecord = new LocalRecord();
        // prepare() later hands this record to the player under LocalRecordId(local_id).
        localRecord.setContext(LsvtApplication.get());
        localRecord.setFilePath(file_path);
        localRecord.setId(local_id);

    }

    @Override
    public void setMultiChanDevice(MultiChannelDevice device) {
        super.setMultiChanDevice(device);
        // Split NVR and DVR branches in prepare, startVideo and onDoubleClick read the channel
        // matrix from this device, so it must be set before them.
        multiChannelDevice = device;
    }

    /****************************************************************************************************
     * level 2
     ****************************************DATA ACTION******************************************
     *****************************************************************************************************/
    private boolean prepareData() {
        // For ONLINE_IPC, the device follows the player's selected screen. For every other type,
        // the model's first device becomes current, and an empty Device stands in when none is
        // set. When the model is empty, nothing changes and the result rests on the values already
        // held.
        LinkedList<VideoDevice> devices = videoPlayModel.getDevices();
        if (devices != null && devices.size() > 0) {
            switch (videoDataType) {
                default:
                    if (device == null)
                        device = new Device();
                    setCurrentVideoDevice(devices.get(0));
                    break;
                case ONLINE_IPC:
                    // An index past the model's list leaves the previous device and VideoDevice in
                    // place.
                    if (sPlayer.getCurrentSelectedIndex() < devices.size()) {
                        int index = sPlayer.getCurrentSelectedIndex();
                        device = (Device) sPlayer.get(index);
                        // The VideoDevice is found in the model's map by the player's device id,
                        // so a player entry missing from the model makes currentVideoDevice null.
                        setCurrentVideoDevice((VideoDevice) videoPlayModel.getDeviceMap().get(device.getDeviceId()));
                    }

                    break;


            }
        }


        // True only when both a VideoDevice and a Device are resolved; callers return early on
        // false.
        return currentVideoDevice != null && device != null;
    }

    /****************************************************************************************************
     * level 3
     ****************************************CONTROL******************************************
     *****************************************************************************************************/
    @Override
    public void prepare() {

        if (!prepareData())
            return;

        // Card play is turned on for every type except RECORD.
        if (videoDataType != VideoDataType.RECORD) {
            sPlayer.setCardPlay(true);
        }

        switch (videoDataType) {


            case ONLINE_IPC:
            case GARAGE:
            case DOORBELL:
                sPlayer.setCardPlay(true);
                // Live playback is keyed by the manager's id, which setId, updateData or
                // selectSubScreen set, not by the selected screen's device.
                uniqueId = new UniqueId.DeviceId(id);
                if (currentVideoDevice.getOnlineType() != OnlineType.ONLINE) {

                }

                break;
            case ONLINE_NVR:
                // The NVR source depends on the device type. The default uses channelDevice from
                // setId; split types need setMultiChanDevice to have been called first.
                DeviceType deviceType = device.getDeviceType();
                switch (deviceType) {
                    default:
                        uniqueId = new UniqueId.ChannelNumber(channels);
                        sPlayer.setSource(channelDevice);
                        break;
                    case NVR_SPLIT:
                    case DVR_SPLIT:
                        uniqueId = new UniqueId.MultiChannelNumber(multiChannelDevice.getMatrix());
                        sPlayer.setSource(multiChannelDevice);
                        break;
                }

                break;
            case CLOUD:
            case CLOUD_SINGLE:
                // The cloud source is set first, and then the storage type is forced to file
                // storage.
                uniqueId = new UniqueId.CloudId(this.cloud_id);
                sPlayer.setSource(cloudRecordDevice);
                sPlayer.setCloudRecordStorageType(CloudRecordStorageType.FILE_STORAGE);
                break;
            case DISK:
                uniqueId = new UniqueId.SdId(this.sd_id);
                sPlayer.setSource(sdRecordDevice);
                break;
            case RECORD:
                uniqueId = new UniqueId.LocalRecordId(local_id);
                sPlayer.setSource(localRecord);
                break;
            default:
                break;
        }


    }

    @Override
    public void startVideo(boolean needPlayer) {
        // The base class runs first. Nothing starts if prepareData() fails.
        super.startVideo(needPlayer);
        if (!prepareData())
            return;
        switch (videoDataType) {
            default:
                // This branch covers every type other than RECORD and ONLINE_NVR. With id "A",
                // device "A" and state RUNNING it breaks; with STOPPED or START_FAIL it starts.
                MediaState videoState = currentVideoDevice.getVideoState(currentVideoDevice.getChan_num());
                // the same device is already playing or starting, so don't start it again
                if (id.equals(currentVideoDevice.getDevice_id()) &&
                        videoState != MediaState.STOPPING && videoState != MediaState.STOPPED &&
                        videoState != MediaState.IDLE && videoState != MediaState.TIME_OUT &&
                        videoState != MediaState.START_FAIL) {
                    break;
                }
                sPlayer.startVideo(uniqueId, needPlayer);


                break;
            case RECORD:
                // Local files start without any state check.
                sPlayer.startVideo(uniqueId, needPlayer);

                break;
            case ONLINE_NVR:
                // NVR starts only when the device is online. The channel id is then rebuilt into a
                // local variable for cacheIfChannels, while the uniqueId field keeps the value
                // prepare() gave it.
                if (currentVideoDevice.getOnlineType() == OnlineType.ONLINE) {
                    sPlayer.startVideo(this.uniqueId, needPlayer);
                    DeviceType deviceType = device.getDeviceType();
                    UniqueId uniqueId;
                    switch (deviceType) {
                        default:
                            uniqueId = new UniqueId.ChannelNumber(channels);
                            break;
                        case NVR_SPLIT:
                        case DVR_SPLIT:
                            uniqueId = new UniqueId.MultiChannelNumber(multiChannelDevice.getMatrix());
                            break;
                    }

                    sPlayer.cacheIfChannels(uniqueId);
                }
                break;

        }
    }

    @Override
    public void startVideo() {
        // needPlayer defaults to true.
        startVideo(true);
    }

    @Override
    public void clickAudio() {
        switch (currentVideoDevice.getAudioState(currentVideoDevice.getChan_num())) {
            default:
                break;

        }
    }

    @Override
    public void clickTalk() {
        if (!prepareData())
            return;
        switch (currentVideoDevice.getTalkState(currentVideoDevice.getChan_num())) {
            default:
                break;

        }
    }

    @Override
    public void startTalk() {
        if (!prepareData())
            return;
        sPlayer.talk(uniqueId);
    }

    @Override
    public void stopTalk() {
        if (!prepareData())
            return;
        // Both player flags are false here; the overload below lets the caller set the first one.
        sPlayer.stopTalk(uniqueId, false, false);
    }

    public void stopTalk(boolean needCloaseTalk) {
        if (!prepareData())
            return;
        // needCloaseTalk is passed to the player as the first flag.
        sPlayer.stopTalk(uniqueId, needCloaseTalk, false);
    }

    @Override
    public void clickRecord() {
        // The timer starts before the prepareData() check, so it runs even when nothing is
        // recorded. Only STARTED and RUNNING toggle to stop; IDLE, STOPPED and the failed states
        // toggle to start. Transitional states are ignored.
        startTimer();
        if (!prepareData())
            return;

        switch (currentVideoDevice.getRecordState(currentVideoDevice.getChan_num())) {
            case STARTED:
            case RUNNING:
                stopRecord();
                break;
            case IDLE:
            case STOPPED:
            case START_FAIL:
            case TIME_OUT:
                startRecord();
                break;
            default:
                break;

        }
    }

    @Override
    public void startRecord() {
        // The path depends on the device kind. RING uses the bell path with the alias; fisheye
        // uses the device id plus the player's current config text; all others use the alias.
        // Every path ends in ".mp4". There is no prepareData() call, so device must already be
        // set.
        accountName = UserCache.getCache().getUser().getAccountName();
        if (device.getDeviceType() == DeviceType.RING) {
            recordFilePath = FileUtils.getRecordFilePathPortraitBell(accountName, device.getAlias(), device.getChannelNum(), ".mp4");
        } else if (DeviceHelper.isFishDevice(device)) {
            recordFilePath = FileUtils.getRecordFilePathPortraitFisher(accountName, device.getDeviceId(), device.getChannelNum(), sPlayer.getCurrConfigText(uniqueId), ".mp4");
        } else {
            recordFilePath = FileUtils.getRecordFilePath(accountName, device.getAlias(), device.getChannelNum(), ".mp4");
        }
        sPlayer.videoRecord(uniqueId, recordFilePath);
        // A thumbnail is taken right after recording starts, next to the video file, without
        // notifying. This overwrites capturePath with the thumbnail path.
        capture(getRecordThumbPath(), false, false);
    }

    private String getRecordThumbPath() {
        // Depends on recordFilePath, so it is only meaningful after startRecord has set it.
        accountName = UserCache.getCache().getUser().getAccountName();
        String recordThumbPath = FileUtils.getRecordFileThumbPath(accountName, recordFilePath, ".mp4");
        return recordThumbPath;
    }

    @Override
    public void stopVideo() {
        stopVideo(false);
    }

    @Override
    public void stopVideo(boolean clearScreen) {
        // Nothing reaches the player while currentVideoDevice is null.
        super.stopVideo(clearScreen);
        if(currentVideoDevice != null) {
            if (videoDataType == VideoDataType.ONLINE_NVR) {
                // An NVR is stopped only while it is online.
                if (currentVideoDevice.getOnlineType() == OnlineType.ONLINE) {
                    sPlayer.stopVideo(uniqueId, clearScreen);
                }
            } else {
                MediaState videoState = currentVideoDevice.getVideoState(currentVideoDevice.getChan_num());
                if(id.equals(currentVideoDevice.getDevice_id())) {
                    if (videoState == MediaState.RUNNING || videoState == MediaState.STARTED || videoState == MediaState.STARTING) {

                    }
                }
                // In the four-screen layout the whole group is stopped; otherwise only the current
                // uniqueId is.
                if(sPlayer.getScreenType() == ScreenType.Four) {
                    sPlayer.stopGroup(clearScreen);
                }else{
                    sPlayer.stopVideo(uniqueId, clearScreen);
                }
            }
        }

    }

    @Override
    public void stopVideoData() {
        super.stopVideoData();
        // Sent to the current uniqueId after the base class handles it.
        sPlayer.stopVideoPlaying(uniqueId);
    }

    @Override
    public void startAudio() {
        if (!prepareData())
            return;
        // The route priority is changed and the headset receiver registered before audio starts,
        // so route changes during playback are caught.
        mAudioRouteManager.changeFollowPriority();

        //注册监听耳机的广播接收器
        mAudioRouteManager.registerHeadsetBroadcastReceiver();
        sPlayer.startAudio(uniqueId);
    }

    @Override
    public void stopAudio() {
        // Defaults the close flag to false.
        stopAudio(false);
    }

    public void stopAudio(boolean needCloseAudio) {
        if (!prepareData())
            return;
        //注销监听耳机的广播接收器
        mAudioRouteManager.unregisterHeadsetBroadcastReceiver();
        // The receiver is unregistered only when prepareData() succeeds.
        sPlayer.stopAudio(uniqueId, needCloseAudio, false);
    }

    @Override
    public void stopRecord() {
        // The timer stops even when no recording is running. There is no prepareData() check, so
        // the current uniqueId is used as it stands.
        stopTimer();
        sPlayer.stopVideoRecord(uniqueId);
    }


    /****************************************************************************************************
     * level 4
     ****************************************HANDLE CALLBACK******************************************
     *****************************************************************************************************/
    @Override
    public void onVideoStateChanged(UniqueId id, MediaState state) {
        // The state is saved on the current VideoDevice's current channel whatever id the callback
        // carries, and the listener gets that id as a string.
        if (currentVideoDevice != null)
            currentVideoDevice.setVideoState(currentVideoDevice.getChan_num(), state);
        // Device thumbnails are saved only by a player that is not a card player, and only once
        // video reaches RUNNING.
        if (state == MediaState.RUNNING && !isCardPlayer) {
            saveDevThumbnail(id);
        }
        if (onMediaStateListener != null) {
            onMediaStateListener.onVideoStateChange(String.valueOf(id.getUniqueId()), state);
        }

    }

    private void saveDevThumbnail(UniqueId id) {

    }

    @Override
    public void onAudioStateChanged(UniqueId id, MediaState state) {
        // Audio and talk states follow the same pattern: stored per channel, then forwarded
        // without the id.
        if (currentVideoDevice != null)
            currentVideoDevice.setAudioState(currentVideoDevice.getChan_num(), state);
        if (onMediaStateListener != null)
            onMediaStateListener.onAudioStateChange(state);
    }

    @Override
    public void onCaptureStateChanged(UniqueId id, MediaState state) {
        // Reports the last path passed to capture(); after startRecord this is the record
        // thumbnail path.
        if (onMediaStateListener != null)
            onMediaStateListener.onCaptureStateChange(state, capturePath);
    }

    @Override
    public void onTalkStateChanged(UniqueId id, MediaState state) {
        if (currentVideoDevice != null)
            currentVideoDevice.setTalkState(currentVideoDevice.getChan_num(), state);
        if (onMediaStateListener != null)
            onMediaStateListener.onTalkStateChange(state);
    }

    @Override
    public void onVideoRecordStateChanged(UniqueId id, MediaState state) {
        // START_FAIL, IDLE and STOPPED end a recording. The listener gets the file path with 0,
        // and the timer stops. The active states and any other state do nothing here.
        if (currentVideoDevice != null)
            currentVideoDevice.setRecordState(currentVideoDevice.getChan_num(), state);
        switch (state) {
            case START_FAIL:
            case IDLE:
            case STOPPED:
                if (onMediaStateListener != null)
                    onMediaStateListener.onRecordStateChange(state, 0, recordFilePath);
                stopTimer();
                break;
            case STARTED:
            case TIME_OUT:
            case RUNNING:
            case STARTING:
                break;

        }

    }

    @Override
    protected void startTimer() {
        super.startTimer();
    }

    @Override
    public void onDoubleClick(View v) {

        // The click listener is told first, before any stream changes.
        if (onPlayerClickListener != null) {
            onPlayerClickListener.onDoubleClick();
        }
        // device must be set, or getDeviceType() fails before either branch runs.
        DeviceType deviceType = device.getDeviceType();
        // When the player is not integrated, single-device camera types stop record, talk and
        // audio, then start the group around uniqueId. Other types only rebuild uniqueId.
        if (!sPlayer.isIntegrate()) {
            switch (deviceType) {
                default:
                    uniqueId = new UniqueId.ChannelNumber(channels);
                    break;
                case GARAGE_DOOR_OPENER_WITH_CAMERA:
                case RING:
                case IPC_HUB:
                case IPC:
                case NVR:
                case FISH_EYE_IPC:
                    stopRecord();
                    stopTalk();
                    stopAudio();
                    sPlayer.startGroup(sPlayer.calculateGroupIndex(uniqueId));
                    return;
                case NVR_SPLIT:
                case DVR_SPLIT:
                    uniqueId = new UniqueId.MultiChannelNumber(multiChannelDevice.getMatrix());
                    break;
            }
        } else {

            // When integrated, channel devices narrow uniqueId to the selected screen's channel
            // and store it on the current VideoDevice.
            switch (deviceType) {
                default:
                    int[] chan = new int[1];
                    chan[0] = sPlayer.getSelectedScreenChannel();
                    uniqueId = new UniqueId.ChannelNumber(chan);
                    currentVideoDevice.setChan_num(sPlayer.getSelectedScreenChannel());
                    break;
                case GARAGE_DOOR_OPENER_WITH_CAMERA:
                case RING:
                case IPC_HUB:
                case IPC:
                case NVR:
                case FISH_EYE_IPC:
                    // Camera types look up the group that holds the selected screen and stop every
                    // other device in it, clearing those screens; the selected device keeps
                    // playing.
                    List<Object> groups = sPlayer.getGroup(sPlayer.calculateGroupIndex(sPlayer.getCurrentSelectedIndex()));
                    Device selectDev = (Device) sPlayer.get(sPlayer.getCurrentSelectedIndex());
                    for (Object object : groups) {
                        Device device = (Device) object;
                        if (!device.getDeviceId().equals(selectDev.getDeviceId()))
                            sPlayer.stopVideo(new UniqueId.DeviceId(device.getDeviceId()), true);
                    }
                    return;
                case NVR_SPLIT:
                case DVR_SPLIT:
                    int[][] chans = new int[1][1];
                    chans[0][0] = sPlayer.getSelectedScreenChannel();
                    uniqueId = new UniqueId.MultiChannelNumber(chans);
                    currentVideoDevice.setChan_num(sPlayer.getSelectedScreenChannel());
                    break;
            }
        }
    }

    @Override
    public void onSingleClick(View v) {
        if (onPlayerClickListener != null) {
            // Reports the manager's current id, not the clicked screen's device.
            onPlayerClickListener.onSingleClick(id);
        }
    }

    @Override
    public void onTimeout(int screen) {

    }

    @Override
    public void onRetry(int screen) {
        // For live lists, the device on the retried screen restarts directly by its id, bypassing
        // startVideo's duplicate-start check. Other types retry through startVideo() with
        // needPlayer true.
        switch (videoDataType) {
            case ONLINE_IPC:
                Device device = (Device) sPlayer.get(screen);
                sPlayer.startVideo(new UniqueId.DeviceId(device.getDeviceId()));
                break;
            default:
                startVideo();
                break;
        }

    }


    /****************************************************************************************************
     * level 6
     ****************************************UTILS******************************************
     *****************************************************************************************************/

    List<Device> filterDevice(List<Device> deviceList) {
        // Observable.from walks the list synchronously on subscribe(), so the returned list is
        // complete and keeps the input order.
        final List<Device> devices = new ArrayList<>();
        Observable.from(deviceList).flatMap(new Func1<Device, Observable<?>>() {

            @Override
            public Observable<?> call(Device device) {
                // A device is kept only if it is online and is FISH_EYE_IPC, IPC, DV, RING or
                // GARAGE_DOOR_OPENER_WITH_CAMERA, or IPC_HUB on a card player. An online IPC_HUB
                // on a non-card player, or any offline device, is dropped.
                DeviceType deviceType = device.getDeviceType();
                if (device.getOnlineType() == OnlineType.ONLINE) {
                    switch (deviceType) {
                        default:
                            return null;
                        case FISH_EYE_IPC:
                        case IPC:
                        case DV:
                        case RING:
                        case GARAGE_DOOR_OPENER_WITH_CAMERA:
                            break;
                        case IPC_HUB:
                            if (isCardPlayer)
                                break;
                            else
                                return null;
                    }
                    // Kept devices are added to the outer list as a side effect; the function
                    // itself returns nothing useful.
                    devices.add(device);
                }
                return null;
            }
        }).subscribe();

        return devices;
    }


    /****************************************************************************************************
     * level 7
     ****************************************BASE******************************************
     *****************************************************************************************************/
    private AudioRouteManager mAudioRouteManager;

    public void setListener() {
        // The constructor calls this, so every player event is routed into this object.
        sPlayer.setOnMediaStateChangedListener(this);
        sPlayer.setOnSingleClickListener(this);
        sPlayer.setOnDoubleClickListener(this);
        sPlayer.setOnConnectListener(this);
    }

    @Override
    public void release() {
        // Runs only after some uniqueId has been set. Record, talk and audio stop before video,
        // and stopVideo(false) leaves the screen uncleared. Talk and audio skip their stop if
        // prepareData() fails.
        if (uniqueId != null) {
            stopRecord();
            stopTalk();
            stopAudio();
            stopVideo(false);
        }


    }
}

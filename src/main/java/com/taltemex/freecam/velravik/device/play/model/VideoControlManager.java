/*
 * Connects a player screen to an SPlayer instance. It picks the devices or recording to play,
 * builds the UniqueId that addresses the current stream, and sends video, audio, talk, record,
 * capture and seek commands to SPlayer under that id. The state it shares (device,
 * currentVideoDevice, uniqueId, id, videoDataType, channels and the record, cloud and SD sources)
 * comes from ControlManager. The setters fill that state, prepare() turns it into a player source
 * and UniqueId, and the start and stop calls then act on that id. SPlayer callbacks come back
 * through the listener methods, which store per-channel state on currentVideoDevice and pass it on
 * to onMediaStateListener or onPlayerClickListener.
 */
package com.taltemex.freecam.velravik.device.play.model;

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
import com.velravik.player.entity.SdRecord;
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
import com.velravik.sdk.platform.entity.cloud.CloudRecordPlayInfo;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.sinowave.ddp.AudioRouteManager;
import com.taltemex.freecam.base.LsvtApplication;
import com.taltemex.freecam.cache.DeviceCache;
import com.taltemex.freecam.constant.VideoDataType;
import com.taltemex.freecam.velravik.device.play.PlayVideoActivity;
import com.taltemex.freecam.velravik.device.play.bean.VideoDevice;
import com.taltemex.freecam.util.FileUtils;

import java.io.File;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * Data and control center for video player.
 */

public class VideoControlManager extends ControlManager
        implements OnMediaStateChangedListener,
        OnSingleClickListener, OnDoubleClickListener, OnConnectListener {

    /**
     * Path of the latest capture request. capture() sets it before deciding whether to capture,
     * and onCaptureStateChanged reports whatever value it holds at callback time.
     */
    private String capturePath;
    /**
     * Set by startRecord and read later by getRecordThumbPath and by the terminal-state branch of
     * onVideoRecordStateChanged, so it names the most recently started recording.
     */
    private String recordFilePath;

    /**
     * Registered for headset broadcasts in startAudio and unregistered in stopAudio, so audio
     * routing can follow the headset while sound plays.
     */
    private AudioRouteManager mAudioRouteManager;

    /**
     * Start video stream.
     * By default it will show video.
     */
    @Override
    public void startVideo() {
        startVideo(true);
    }

    /**
     * The type picks which cached devices are loaded. GARAGE, DOORBELL, ONLINE_IPC and IPC_HUB all
     * become videoDataType ONLINE_IPC, while the model keeps the original type. For example,
     * DOORBELL loads filtered DOORBELL-product devices, sets videoDataType to ONLINE_IPC and
     * builds VideoPlayerModel(DOORBELL).
     */
    public VideoControlManager(VideoDataType type, SPlayer sPlayer, boolean isCardPlayer) {
        this.sPlayer = sPlayer;
        this.isCardPlayer = isCardPlayer;

        mAudioRouteManager = new AudioRouteManager(LsvtApplication.get());

        List<Device> deviceList;
        switch (type) {
            case GARAGE:
                deviceList = filterDevice(DeviceCache.getInstance().getDeviceByProductType(ProductType.VISUAL_GARAGE_DOOR, false));
                this.videoDataType = VideoDataType.ONLINE_IPC;
                break;
            case DOORBELL:
                deviceList = filterDevice(DeviceCache.getInstance().getDeviceByProductType(ProductType.DOORBELL, false));
                this.videoDataType = VideoDataType.ONLINE_IPC;
                break;
            case ONLINE_IPC:
                deviceList = filterDevice(DeviceCache.getInstance().getDeviceByProductType(ProductType.IPC, false));
                // filterDevice returns a new ArrayList, so the filtered DV devices can be appended
                // to the filtered IPC list with addAll.
                deviceList.addAll(filterDevice(DeviceCache.getInstance().getDeviceByProductType(ProductType.DV, false)));
                this.videoDataType = VideoDataType.ONLINE_IPC;
                break;
            case IPC_HUB:
                // Hub devices come straight from the cache without filterDevice, so their online
                // state is not checked here.
                deviceList = DeviceCache.getInstance().getDeviceByDeviceType(DeviceType.IPC_HUB, false, true);
                this.videoDataType = VideoDataType.ONLINE_IPC;
                break;
            default:
                // Every other type, such as ONLINE_NVR or the record types, still loads online
                // IPCs but keeps its own type as videoDataType.
                deviceList = filterDevice(DeviceCache.getInstance().getDeviceByProductType(ProductType.IPC, false));
                this.videoDataType = type;
                break;
        }
        videoPlayModel = new VideoPlayerModel(type);
        if (deviceList != null && deviceList.size() > 0) {
            // The model and the player get the same sorted list, so player window index i matches
            // model device i; prepareData relies on this when it compares the selected index with
            // the model size.
            DeviceHelper.sortVideoDevice(deviceList, new DeviceHelper.DeviceComparator());
            videoPlayModel.setDevices(deviceList);
            // For NVR the player source is set later in prepare() from the channel or
            // multi-channel device, so the selection simply starts at window 0 here.
            if (videoDataType == VideoDataType.ONLINE_NVR) {
                videoPlayModel.setCurSelectScreen(0);
            } else {
                sPlayer.setSource(deviceList);
                videoPlayModel.setCurSelectScreen(sPlayer.getCurrentSelectedIndex());
            }
        }
        // The manager itself receives the media-state, single-click, double-click and connect
        // callbacks of SPlayer.
        setListener();
    }

    public void setListener() {
        sPlayer.setOnMediaStateChangedListener(this);
        sPlayer.setOnSingleClickListener(this);
        sPlayer.setOnDoubleClickListener(this);
        sPlayer.setOnConnectListener(this);
    }

    @Override
    public void release() {
        // uniqueId is only set once a stream has been addressed, so release does nothing before
        // that. Recording is stopped first, then talk and audio, and video last without closing
        // the connection.
        if (uniqueId != null) {
            stopRecord();
            stopTalk();
            stopAudio();
            stopVideo(false);
        }
    }

    /**
     * Refreshes device and currentVideoDevice for the current mode and reports whether both are
     * set. For ONLINE_IPC they follow the window selected in the player; for every other mode the
     * first model device is used, and the record, cloud and SD setters leave exactly one device in
     * the model.
     */
    private boolean prepareData() {
        LinkedList<VideoDevice> devices = videoPlayModel.getDevices();
        if (devices != null && devices.size() > 0) {
            switch (videoDataType) {
                case ONLINE_IPC:
                    // If the selected index is outside the model list, device and
                    // currentVideoDevice keep their previous values, so the result depends on
                    // earlier calls.
                    if (sPlayer.getCurrentSelectedIndex() < devices.size()) {
                        int selectedIndex = sPlayer.getCurrentSelectedIndex();
                        // The selected window's source object is cast to Device, and its id picks
                        // the matching VideoDevice from the model map.
                        device = (Device) sPlayer.get(selectedIndex);
                        setCurrentVideoDevice(videoPlayModel.getDeviceMap().get(device.getDeviceId()));
                    }
                    break;
                default:
                    if (device == null) {
                        // A bare placeholder Device is created so that non-IPC modes still pass
                        // the non-null check in the return line.
                        device = new Device();
                    }
                    setCurrentVideoDevice(devices.get(0));
                    break;
            }
        }
        return currentVideoDevice != null && device != null;
    }

    @Override
    public void prepare() {
        if (prepareData()) {
            // Every mode except RECORD plays in card mode.
            if (videoDataType != VideoDataType.RECORD) {
                sPlayer.setCardPlay(true);
            }
            switch (videoDataType) {
                case ONLINE_NVR:
                    // NVR needs data from earlier setters. Split DVR and NVR types use the matrix
                    // from setMultiChanDevice; other NVR types use channels and channelDevice
                    // built by setId.
                    DeviceType deviceType = device.getDeviceType();
                    switch (deviceType) {
                        case DVR_SPLIT:
                        case NVR_SPLIT:
                            uniqueId = new UniqueId.MultiChannelNumber(multiChannelDevice.getMatrix());
                            sPlayer.setSource(multiChannelDevice);
                            break;
                        default:
                            uniqueId = new UniqueId.ChannelNumber(channels);
                            sPlayer.setSource(channelDevice);
                    }
                    break;
                case ONLINE_IPC:
                case DOORBELL:
                case GARAGE:
                    sPlayer.setCardPlay(true);
                    // id comes from setId, updateData or selectSubScreen.
                    uniqueId = new UniqueId.DeviceId(id);
                    if (currentVideoDevice.getOnlineType() != OnlineType.ONLINE) {

                    }
                    break;
                case RECORD:
                    // local_id and localRecord are built by setLocalRecordData, which therefore
                    // must run before prepare in RECORD mode.
                    uniqueId = new UniqueId.LocalRecordId(local_id);
                    sPlayer.setSource(localRecord);
                    break;
                case CLOUD_SINGLE:
                case CLOUD:
                    // cloud_id is the id of the first play info chosen in setCloudRecordData; the
                    // storage type is always set to file storage.
                    uniqueId = new UniqueId.CloudId(cloud_id);
                    sPlayer.setSource(cloudRecordDevice);
                    sPlayer.setCloudRecordStorageType(CloudRecordStorageType.FILE_STORAGE);
                    break;
                case DISK:
                    // sd_id is the id of the first SD record chosen in setSDRecordData.
                    uniqueId = new UniqueId.SdId(sd_id);
                    sPlayer.setSource(sdRecordDevice);
                    break;
            }
        }
    }

    @Override
    public void startVideo(boolean show) {
        super.startVideo(show);
        if (prepareData()) {

            switch (videoDataType) {
                case ONLINE_NVR:
                    // NVR streams start only when the device is online. The local uniqueId below
                    // shadows the field: playback starts with the field id, and the newly built
                    // channel id is only passed to cacheIfChannels.
                    if (currentVideoDevice.getOnlineType() == OnlineType.ONLINE) {
                        sPlayer.startVideo(uniqueId, show);
                        UniqueId uniqueId;
                        DeviceType deviceType = device.getDeviceType();
                        switch (deviceType) {
                            case DVR_SPLIT:
                            case NVR_SPLIT:
                                uniqueId = new UniqueId.MultiChannelNumber(multiChannelDevice.getMatrix());
                                break;
                            default:
                                uniqueId = new UniqueId.ChannelNumber(channels);
                                break;
                        }
                        sPlayer.cacheIfChannels(uniqueId);
                    }
                    break;
                case RECORD:
                    // Local recordings start with no state check.
                    sPlayer.startVideo(uniqueId, show);
                    break;
                default:
                    // The default branch starts the stream unless the same id is already live. For
                    // example, STARTING or RUNNING for this device id leads to no second start,
                    // while STOPPED, IDLE, STOPPING, TIME_OUT or START_FAIL lead to
                    // sPlayer.startVideo.
                    MediaState mediaState = currentVideoDevice.getVideoState(currentVideoDevice.getChan_num());
                    if (id.equals(currentVideoDevice.getDevice_id()) &&
                            mediaState != MediaState.STOPPING &&
                            mediaState != MediaState.STOPPED &&
                            mediaState != MediaState.IDLE &&
                            mediaState != MediaState.TIME_OUT &&
                            mediaState != MediaState.START_FAIL) {
                    } else {
                        sPlayer.startVideo(uniqueId, show);
                    }
                    break;
            }
        }
    }

    @Override
    public void clickAudio() {
        MediaState mediaState = currentVideoDevice.getAudioState(currentVideoDevice.getChan_num());
        switch (mediaState) {
            default:
                break;
        }
    }

    @Override
    public void clickTalk() {
        if (prepareData()) {
            MediaState mediaState = currentVideoDevice.getTalkState(currentVideoDevice.getChan_num());
            switch (mediaState) {
                default:
                    break;
            }
        }
    }

    @Override
    public void startTalk() {
        if (prepareData()) {
            // Talk, like audio, needs prepareData to succeed, so it always targets the current
            // uniqueId after device and currentVideoDevice are refreshed.
            sPlayer.talk(uniqueId);
        }
    }

    @Override
    public void stopTalk() {
        if (prepareData()) {
            sPlayer.stopTalk(uniqueId, false, false);
        }
    }

    /**
     * Same as stopTalk() except that the caller chooses the ignoreCmd flag passed to
     * SPlayer.stopTalk.
     */
    public void stopTalk(boolean ignoreCmd) {
        if (prepareData()) {
            sPlayer.stopTalk(uniqueId, ignoreCmd, false);
        }
    }

    @Override
    public void clickRecord() {
        // The timer is started on each click; stopRecord and a terminal record callback stop it
        // again.
        startTimer();
        if (prepareData()) {
            MediaState mediaState = currentVideoDevice.getRecordState(currentVideoDevice.getChan_num());
            // Toggles by the current channel's record state. IDLE, STOPPED, START_FAIL or TIME_OUT
            // start a recording; RUNNING or STARTED stop it, and stopRecord also stops the timer
            // started above.
            switch (mediaState) {
                case IDLE:
                case STOPPED:
                case START_FAIL:
                case TIME_OUT:
                    startRecord();
                    break;
                case RUNNING:
                case STARTED:
                    stopRecord();
                    break;
            }
        }
    }

    @Override
    public void startRecord() {
        // The result is ignored, so device must already be non-null; otherwise getDeviceType
        // throws a NullPointerException.
        prepareData();
        accountName = UserCache.getCache().getUser().getAccountName();
        // The path depends on the device kind. RING devices use alias and channel through the
        // portrait-bell helper, fish-eye devices use device id, channel and the player's current
        // config text for this stream, and all others use alias and channel. Every recording gets
        // the .mp4 suffix.
        if (device.getDeviceType() == DeviceType.RING) {
            recordFilePath = FileUtils.getRecordFilePathPortraitBell(accountName, device.getAlias(), device.getChannelNum(), ".mp4");
        } else if (DeviceHelper.isFishDevice(device)) { //鱼眼录像相关文件路径
            recordFilePath = FileUtils.getRecordFilePathPortraitFisher(accountName, device.getDeviceId(), device.getChannelNum(), sPlayer.getCurrConfigText(uniqueId), ".mp4");
        } else {
            recordFilePath = FileUtils.getRecordFilePath(accountName, device.getAlias(), device.getChannelNum(), ".mp4");
        }
        // The path is published in a static field of PlayVideoActivity, where it can be read
        // without a reference to this manager.
        PlayVideoActivity.RECORD_PATH = recordFilePath;
        sPlayer.videoRecord(uniqueId, recordFilePath);
        // Right after recording starts, a frame is captured to a thumbnail path derived from
        // recordFilePath, with isThumb false and no notification.
        capture(getRecordThumbPath(), false, false);
    }

    private String getRecordThumbPath() {
        // accountName is read again from the user cache so the thumbnail path uses the same
        // account folder as the recording.
        accountName = UserCache.getCache().getUser().getAccountName();
        return FileUtils.getRecordFileThumbPath(accountName, recordFilePath, ".mp4");
    }

    @Override
    public void stopVideo() {
        // The plain stop keeps the connection open.
        stopVideo(false);
    }

    @Override
    public void stopVideo(boolean closeConnection) {
        super.stopVideo(closeConnection);
        if (currentVideoDevice != null) {
            // NVR streams are stopped only for an online device, matching the start condition.
            if (videoDataType == VideoDataType.ONLINE_NVR) {
                if (currentVideoDevice.getOnlineType() == OnlineType.ONLINE) {
                    sPlayer.stopVideo(uniqueId, closeConnection);
                }
            } else {
                MediaState mediaState = currentVideoDevice.getVideoState(currentVideoDevice.getChan_num());
                if (id.equals(currentVideoDevice.getDevice_id()) &&
                        (mediaState == MediaState.RUNNING || mediaState == MediaState.STARTED ||
                                mediaState == MediaState.STARTING)) {
                }
                // In a four-window layout the whole group is stopped; otherwise only the current
                // stream is stopped.
                if (sPlayer.getScreenType() == ScreenType.Four) {
                    sPlayer.stopGroup(closeConnection);
                } else {
                    sPlayer.stopVideo(uniqueId, closeConnection);
                }
            }
        }
    }

    @Override
    public void stopVideoData() {
        super.stopVideoData();
        sPlayer.stopVideoPlaying(uniqueId);
    }


    @Override
    public void startAudio() {
        // The headset receiver is registered before audio starts. stopAudio unregisters it, and
        // both are gated by prepareData.
        if (prepareData()) {
            mAudioRouteManager.changeFollowPriority();
            mAudioRouteManager.registerHeadsetBroadcastReceiver();
            sPlayer.startAudio(uniqueId);
        }
    }

    @Override
    public void stopAudio() {
        stopAudio(false);
    }

    /**
     * Same as stopAudio() except that the caller chooses the ignoreCmd flag passed to
     * SPlayer.stopAudio.
     */
    public void stopAudio(boolean ignoreCmd) {
        if (prepareData()) {
            mAudioRouteManager.unregisterHeadsetBroadcastReceiver();
            sPlayer.stopAudio(uniqueId, ignoreCmd, false);
        }
    }

    @Override
    public void setIsSilence(boolean isSilence) {
        // Silence is set on the player as a whole, not per UniqueId.
        sPlayer.setSilence(isSilence);
    }

    @Override
    public void setRecordCallback(RecordCallback callback) {
        super.setRecordCallback(callback);
        // The same callback goes to the base class and to the player's audio data callback.
        sPlayer.setAudioDataCallback(callback);
    }

    @Override
    public void stopRecord() {
        // The timer stops before the player is told to stop, and this runs without the prepareData
        // gate.
        stopTimer();
        sPlayer.stopVideoRecord(uniqueId);
    }

    @Override
    public void changeChannel(int[] channel) {
        // Split DVR and NVR types wrap only the first channel into a 1x1 matrix; other types take
        // the whole array. For example, {3, 5} becomes {{3}} for a split device and
        // ChannelNumber({3, 5}) otherwise.
        super.changeChannel(channel);
        DeviceType deviceType = device.getDeviceType();
        switch (deviceType) {
            case DVR_SPLIT:
            case NVR_SPLIT:
                int[][] channels = new int[1][1];
                channels[0][0] = channel[0];
                uniqueId = new UniqueId.MultiChannelNumber(channels);
                break;
            default:
                uniqueId = new UniqueId.ChannelNumber(channel);

        }
        sPlayer.changeChannel(uniqueId);
    }

    @Override
    public void setChannel(int channel) {
        // Builds the same id as changeChannel for a single channel but does not tell the player.
        // For example, 2 becomes {{2}} for split types and ChannelNumber({2}) for others.
        DeviceType deviceType = device.getDeviceType();
        switch (deviceType) {
            case DVR_SPLIT:
            case NVR_SPLIT:
                int[][] channels = new int[1][1];
                channels[0][0] = channel;
                uniqueId = new UniqueId.MultiChannelNumber(channels);
                break;
            default:
                uniqueId = new UniqueId.ChannelNumber(new int[]{channel});

        }
    }

    @Override
    public void pause() {
        super.pause();
        // The player pauses the stream of the current uniqueId after the base-class bookkeeping.
        sPlayer.pause(uniqueId);
    }


    @Override
    public void resume() {
        super.resume();
        sPlayer.resume(uniqueId);
    }

    @Override
    public void capture(boolean isPlayback, String account, String recordName) {
        // prepareData runs first so the saved file name reflects the device now shown; the result
        // is ignored here, but the inner capture checks it again.
        prepareData();
        File dir = FileUtils.getSnapshotDir(account);
        String path = FileUtils.getSavedScreenShotPath(dir, device, isPlayback, recordName);
        capture(path, false, true);
    }

    /**
     * TextUtils.isEmpty covers both null and "" paths, so neither reaches the player. capturePath
     * is still updated, so the next capture callback reports that path.
     */
    void capture(String path, boolean isThumb, boolean shouldNotify) {
        capturePath = path;
        if (prepareData() && !TextUtils.isEmpty(path)) {
            sPlayer.capture(
                    uniqueId,
                    path,
                    isThumb,
                    shouldNotify);
        }

    }

    @Override
    public int getCurrentPosition() {
        // Position and duration are read from the player for the current uniqueId, so they follow
        // whichever stream setChannel, updateData or selectSubScreen chose last.
        return sPlayer.getCurrentPosition(uniqueId);
    }

    @Override
    public int getDuration() {
        return sPlayer.getDuration(uniqueId);
    }

    @Override
    public void seekTo(int progress) {
        super.seekTo(progress);
        sPlayer.seekTo(uniqueId, progress);
    }

    @Override
    public void selectSubScreen(String deviceId) {
        // The device in the selected window is read before the fields change, so its id can be
        // used as the exchange source; an empty window gives a null old id.
        Device device = (Device) sPlayer.get(sPlayer.getCurrentSelectedIndex());
        UniqueId.DeviceId old_uniqueId = null;
        if (device != null) {
            old_uniqueId = new UniqueId.DeviceId(device.getDeviceId());
        }
        this.id = deviceId;
        this.device = DeviceCache.getInstance().getDevice(deviceId);
        uniqueId = new UniqueId.DeviceId(id);
        // If the new device already occupies a window, that window is released before the exchange
        // so the device isn't shown twice.
        if (sPlayer.isInScreen(uniqueId, true)) {
            sPlayer.release(uniqueId, false);
        }
        sPlayer.exchange(old_uniqueId, uniqueId);
    }

    @Override
    public void switchScreenState() {
        // Going from integrate to split stops talk, audio and recording, then starts the group
        // that contains the current stream; otherwise the player integrates.
        if (sPlayer.isIntegrate()) {
            stopTalk();
            stopAudio();
            stopRecord();
            sPlayer.split();
            sPlayer.startGroup(sPlayer.calculateGroupIndex(uniqueId));
        } else {
            sPlayer.integrate();
        }
    }

    @Override
    public void initPlay(int screenWidth, float ratio, ScreenType type) {
        // Sizing is applied before the screen is bound to the requested layout type.
        super.initPlay(screenWidth, ratio, type);
        setSize(screenWidth, ratio);
        sPlayer.bindScreen(type);
    }

    @Override
    public void resize(int width, float ratio) {
        super.resize(width, ratio);
        // After resizing, updateWindow redraws the player with the new layout.
        setSize(width, ratio);
        sPlayer.updateWindow();
    }

    /**
     * The proportions are the requested size divided by the physical screen size. For example,
     * width 1080 with ratio 16/9 on a 1080x2340 screen gives 1.0 and 607.5/2340 (about 0.26), and
     * the layout height is 607 because of the int cast.
     */
    private void setSize(int screenWidth, float ratio) {
        sPlayer.setProportion((float) screenWidth / Utils.screenWidth(LsvtApplication.get()),
                (screenWidth / ratio) / Utils.screenHeight(LsvtApplication.get()));
        sPlayer.setAspectRatio(ratio);

        ViewGroup.LayoutParams layoutParams = sPlayer.getLayoutParams();
        layoutParams.width = screenWidth;
        layoutParams.height = (int) ((float) screenWidth / ratio);
        sPlayer.setLayoutParams(layoutParams);
    }

    @Override
    public void setId(String id) {
        super.setId(id);
        // The device is looked up in the cache; for NVR the model is rebuilt to hold only this
        // device.
        device = DeviceCache.getInstance().getDevice(id);
        if (videoDataType == VideoDataType.ONLINE_NVR) {
            List<Device> deviceList = new ArrayList<>();
            deviceList.add(device);
            videoPlayModel = new VideoPlayerModel(videoDataType);
            videoPlayModel.setDevices(deviceList);
            // NVR playback is fixed to four channels numbered from one, {1, 2, 3, 4}, which
            // prepare() later uses in the ChannelDevice and the ChannelNumber id.
            channels = new int[4];
            for (int i = 0; i < channels.length && i < 4; i++) {
                channels[i] = i + 1;
            }
            channelDevice = new ChannelDevice(device, channels);
        }
    }

    @Override
    public void updateData(String deviceId) {
        super.updateData(deviceId);
        // device, uniqueId and currentVideoDevice are switched to the given id together;
        // currentVideoDevice comes from the current model map.
        this.device = DeviceCache.getInstance().getDevice(deviceId);
        uniqueId = new UniqueId.DeviceId(deviceId);
        setCurrentVideoDevice(videoPlayModel.getDeviceMap().get(deviceId));
    }

    /**
     * Set cloud storage data.
     *
     * @param cloudRecordDevice
     */
    @Override
    public void setCloudRecordData(CloudRecordDevice cloudRecordDevice) {
        this.cloudRecordDevice = cloudRecordDevice;
        // The first play info is used, so the list must hold at least one entry. The model is then
        // replaced with the record's single device, which prepareData selects.
        this.cloud_id = ((CloudRecordPlayInfo) cloudRecordDevice.getCloudRecordPlayInfos().get(0)).getId();
        Device device = cloudRecordDevice.getDevice();
        List<Device> deviceList = new ArrayList<>();
        deviceList.add(device);
        videoPlayModel.setDevices(deviceList);
        currentVideoDevice = videoPlayModel.getDevices().get(0);
    }

    @Override
    public void setSDRecordData(SdRecordDevice sDRecordDevice) {
        super.setSDRecordData(sDRecordDevice);
        this.sdRecordDevice = sDRecordDevice;
        Device device = sDRecordDevice.getDevice();
        List<Device> deviceList = new ArrayList<>();
        deviceList.add(device);
        videoPlayModel.setDevices(deviceList);
        // The first SD record gives sd_id, so the record list must not be empty. The model holds
        // only the record's device.
        this.sd_id = ((SdRecord) sDRecordDevice.getSdRecords().get(0)).getId();
        currentVideoDevice = videoPlayModel.getDevices().get(0);
    }

    /**
     * Set local file path data.
     *
     * @param localRecordPath
     */
    @Override
    public void setLocalRecordData(String localRecordPath) {
        super.setLocalRecordData(localRecordPath);
        List<Device> deviceList = DeviceCache.getInstance().getDeviceByProductType(ProductType.IPC, false);
        if (deviceList != null && deviceList.size() != 0) {
            // The first cached IPC is used as is, without filterDevice, so it may be offline.
            this.device = deviceList.get(0);
        } else {
            //Generate a virtual device for the local playing
            device = new Device();
            List<ProductType> productTypes = new ArrayList<>();
            productTypes.add(ProductType.IPC);
            device.setProductTypes(productTypes);
            deviceList = new ArrayList<>();
            deviceList.add(device);
        }

        // When the cache has no IPC the model receives a list holding only the virtual device.
        videoPlayModel.setDevices(deviceList);
        // Both ids are the file path followed by the millisecond clock, so loading the same file
        // twice gives two different ids.
        this.id = this.local_id = localRecordPath + System.currentTimeMillis();

        // prepare() sets this LocalRecord, with the application context, file path and id, as the
        // player source in RECORD mode.
        this.localRecord = new LocalRecord();
        localRecord.setContext(LsvtApplication.get());
        localRecord.setFilePath(localRecordPath);
        localRecord.setId(this.local_id);
    }


    @Override
    public void setMultiChanDevice(MultiChannelDevice channelDevice) {
        super.setMultiChanDevice(channelDevice);
        // prepare() and onDoubleClick read the matrix of this device for split DVR and NVR types.
        this.multiChannelDevice = channelDevice;
    }

    @Override
    public void onVideoStateChanged(UniqueId id, MediaState state) {
        if (currentVideoDevice != null) {
            // The state is stored under the channel of currentVideoDevice, whichever id reported
            // it.
            currentVideoDevice.setVideoState(currentVideoDevice.getChan_num(), state);
        }
        if (state == MediaState.RUNNING && !isCardPlayer) {
            saveDevThumbnail(id);
        }

        if (onMediaStateListener != null) {
            // The listener gets the reporting id as a string along with the new state.
            onMediaStateListener.onVideoStateChange(String.valueOf(id.getUniqueId()), state);
        }
    }

    private void saveDevThumbnail(UniqueId id) {
    }

    @Override
    public void onAudioStateChanged(UniqueId id, MediaState state) {
        if (currentVideoDevice != null) {
            currentVideoDevice.setAudioState(currentVideoDevice.getChan_num(), state);
        }
        if (onMediaStateListener != null) {
            // Unlike video, the audio listener receives only the state, not the id.
            onMediaStateListener.onAudioStateChange(state);
        }
    }

    @Override
    public void onCaptureStateChanged(UniqueId id, MediaState state) {
        if (onMediaStateListener != null) {
            // The path passed on is capturePath at callback time, so after two quick captures both
            // callbacks report the later path.
            onMediaStateListener.onCaptureStateChange(state, capturePath);
        }
    }

    /**
     * Package-private and refreshed from the user cache before each record or thumbnail path is
     * built.
     */
    String accountName;

    @Override
    public void onTalkStateChanged(UniqueId id, MediaState state) {
        if (currentVideoDevice != null) {
            currentVideoDevice.setTalkState(currentVideoDevice.getChan_num(), state);
        }
        if (onMediaStateListener != null) {
            onMediaStateListener.onTalkStateChange(state);
        }
    }

    @Override
    public void onVideoRecordStateChanged(UniqueId id, MediaState state) {
        if (currentVideoDevice != null) {
            currentVideoDevice.setRecordState(currentVideoDevice.getChan_num(), state);
        }
        // RUNNING is only stored. START_FAIL, STOPPED and IDLE are reported with 0 and the last
        // recordFilePath and stop the timer; any other state is only stored.
        switch (state) {
            case RUNNING:
                break;
            case START_FAIL:
            case STOPPED:
            case IDLE:
                if (onMediaStateListener != null) {
                    onMediaStateListener.onRecordStateChange(state, 0, recordFilePath);
                }
                stopTimer();
                break;
        }
    }

    @Override
    protected void startTimer() {
        super.startTimer();
    }

    @Override
    public void onDoubleClick(View view) {
        // The click listener is told first, before any stream changes.
        if (onPlayerClickListener != null) {
            onPlayerClickListener.onDoubleClick();
        }
        int[] channels;
        DeviceType deviceType = device.getDeviceType();
        // When not integrated, split types switch to the whole matrix, camera types stop
        // recording, talk and audio and start the current group, and other types use all channels
        // from setId.
        if (!sPlayer.isIntegrate()) {
            switch (deviceType) {
                case DVR_SPLIT:
                case NVR_SPLIT:
                    uniqueId = new UniqueId.MultiChannelNumber(multiChannelDevice.getMatrix());
                    break;
                case IPC:
                case FISH_EYE_IPC:
                case NVR:
                case RING:
                case IPC_HUB:
                case GARAGE_DOOR_OPENER_WITH_CAMERA:
                    stopRecord();
                    stopTalk();
                    stopAudio();
                    sPlayer.startGroup(sPlayer.calculateGroupIndex(uniqueId));
                    break;
                default:
                    channels = this.channels;
                    uniqueId = new UniqueId.ChannelNumber(channels);
                    break;
            }
        } else {
            switch (deviceType) {
                case DVR_SPLIT:
                case NVR_SPLIT:
                    // When integrated, split types narrow to the channel of the selected window
                    // and record it as the current channel.
                    int[][] chans = new int[1][1];
                    chans[0][0] = sPlayer.getSelectedScreenChannel();
                    uniqueId = new UniqueId.MultiChannelNumber(chans);
                    currentVideoDevice.setChan_num(sPlayer.getSelectedScreenChannel());
                    break;
                case IPC:
                case FISH_EYE_IPC:
                case NVR:
                case RING:
                case IPC_HUB:
                case GARAGE_DOOR_OPENER_WITH_CAMERA:
                    List<Object> groups = sPlayer.getGroup(sPlayer.calculateGroupIndex(sPlayer.getCurrentSelectedIndex()));
                    Device selectDev = (Device) sPlayer.get(sPlayer.getCurrentSelectedIndex());
                    // For camera types every other device in the selected window's group is
                    // stopped with its connection closed. For example, in a group A, B, C, D with
                    // B selected, A, C and D are stopped.
                    for (Object object : groups) {
                        Device device = (Device) object;
                        if (!device.getDeviceId().equals(selectDev.getDeviceId())) {
                            sPlayer.stopVideo(new UniqueId.DeviceId(device.getDeviceId()), true);
                        }
                    }
                    break;
                default:
                    // Other types get a one-channel id for the selected window.
                    channels = new int[1];
                    channels[0] = sPlayer.getSelectedScreenChannel();
                    uniqueId = new UniqueId.ChannelNumber(channels);
                    currentVideoDevice.setChan_num(sPlayer.getSelectedScreenChannel());
                    break;
            }
        }
    }

    @Override
    public void onSingleClick(View view) {
        if (onPlayerClickListener != null) {
            // The listener receives the current id, not the clicked view.
            onPlayerClickListener.onSingleClick(id);
        }
    }

    /**
     * Keeps only online devices of video-capable types; IPC hubs are kept only for the card player.
     */
    List<Device> filterDevice(List<Device> deviceList) {
        // Observable.from emits on the calling thread during subscribe(), so the list is filled as
        // a side effect before it is returned. For example, an online IPC is kept, an offline IPC
        // is dropped, an online IPC_HUB is kept only for the card player, and online types not
        // listed are dropped.
        List<Device> filterDevice = new ArrayList<>();
        Observable.from(deviceList)
                .flatMap(new Func1<Device, Observable<?>>() {
                    @Override
                    public Observable<?> call(Device device) {
                        DeviceType deviceType = device.getDeviceType();
                        if (device.getOnlineType() == OnlineType.ONLINE) {
                            switch (deviceType) {
                                case RING:
                                case DV:
                                case IPC:
                                case FISH_EYE_IPC:
                                case GARAGE_DOOR_OPENER_WITH_CAMERA:
                                    filterDevice.add(device);
                                    break;
                                case IPC_HUB:
                                    if (isCardPlayer) {
                                        filterDevice.add(device);
                                    }
                                    break;
                            }
                        }
                        return null;
                    }
                }).subscribe();
        return filterDevice;
    }

    @Override
    public void onTimeout(int group) {

    }

    @Override
    public void onRetry(int group) {
        // For ONLINE_IPC the group number is used as a player index, and that window's device
        // stream is restarted with the player's two-argument start; every other mode restarts the
        // current stream through startVideo(), which shows video.
        switch (videoDataType) {
            case ONLINE_IPC:
                Device device = (Device) sPlayer.get(group);
                sPlayer.startVideo(new UniqueId.DeviceId(device.getDeviceId()));
                break;
            default:
                startVideo();
                break;
        }
    }
}

/*
 * Drives one SPlayer view for live camera, NVR channel, cloud, SD card and local file playback,
 * mapping each mode to its own UniqueId kind and player source. The constructor picks and sorts
 * the devices for the mode and registers this object as the player's state, click and connect
 * listener. Mode setters such as setId, setCloudRecordData, setSDRecordData or setLocalRecordData
 * fill the inherited ids and sources. prepare() then builds uniqueId from them, and later
 * playback, audio, talk, record and capture calls all act on that one uniqueId. Player callbacks
 * write video, audio, talk and record states back onto currentVideoDevice, so later clicks and
 * start calls can read them.
 */
package com.taltemex.freecam.velravik.device.record.model.impl;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.velravik.player.SPlayer;
import com.velravik.player.Utils;
import com.velravik.player.content.RecordCallback;
import com.velravik.player.content.UniqueId;
import com.velravik.player.content.UniqueId.ChannelNumber;
import com.velravik.player.content.UniqueId.CloudId;
import com.velravik.player.content.UniqueId.DeviceId;
import com.velravik.player.content.UniqueId.LocalRecordId;
import com.velravik.player.content.UniqueId.MultiChannelNumber;
import com.velravik.player.content.UniqueId.SdId;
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
 * The inherited fields uniqueId, device and currentVideoDevice are shared by all methods and are
 * replaced when the screen, channel or mode changes. A call made before prepare() or a data setter
 * runs can find uniqueId null.
 */
public class VideoControlManager extends ControlManager implements OnMediaStateChangedListener, OnSingleClickListener, OnDoubleClickListener, OnConnectListener
{

    /**
     * Built with the application context; startAudio registers its headset broadcast receiver and
     * stopAudio unregisters it.
     */
    private AudioRouteManager mAudioRouteManager;


    public VideoControlManager(VideoDataType videoDataType, SPlayer sPlayer, boolean needDoubleClick)
    {
        this.sPlayer = sPlayer;
        // isCardPlayer must be set before the filterDevice calls below, because filterDevice reads
        // it to decide whether IPC_HUB devices are kept.
        this.isCardPlayer = needDoubleClick;

        mAudioRouteManager = new AudioRouteManager(LsvtApplication.get());


        List<Device> deviceList = null;

        // The GARAGE, DOORBELL and IPC_HUB cases set the field to ONLINE_IPC, but the
        // VideoPlayerModel and the NVR check below still receive the original parameter value.
        switch (videoDataType)
        {
            case ONLINE_IPC:
                deviceList = filterDevice(DeviceCache.getInstance().getDeviceByProductType(ProductType.IPC, false));
                // ONLINE_IPC lists online IPC devices first and then online DV devices; the sort
                // on the next lines reorders the combined list.
                deviceList.addAll(filterDevice(DeviceCache.getInstance().getDeviceByProductType(ProductType.DV, false)));
                this.videoDataType = VideoDataType.ONLINE_IPC;
                break;
            case GARAGE:
                deviceList = filterDevice(DeviceCache.getInstance().getDeviceByProductType(ProductType.VISUAL_GARAGE_DOOR, false));
                this.videoDataType = VideoDataType.ONLINE_IPC;
                break;
            case DOORBELL:
                deviceList = filterDevice(DeviceCache.getInstance().getDeviceByProductType(ProductType.DOORBELL, false));
                this.videoDataType = VideoDataType.ONLINE_IPC;
                break;
            case IPC_HUB:
                // IPC_HUB devices come straight from the cache without filterDevice, so offline
                // hubs are included and the list can be null, which the size check below handles.
                deviceList = DeviceCache.getInstance().getDeviceByDeviceType(DeviceType.IPC_HUB, false, true);
                this.videoDataType = VideoDataType.ONLINE_IPC;
                break;
            default:
                deviceList = filterDevice(DeviceCache.getInstance().getDeviceByProductType(ProductType.IPC, false));
                this.videoDataType = videoDataType;
                break;
        }
        this.videoPlayModel = new VideoPlayerModel(videoDataType);
        if (deviceList != null && deviceList.size() > 0)
        {
            DeviceHelper.sortVideoDevice(deviceList, new DeviceHelper.DeviceComparator());
            videoPlayModel.setDevices(deviceList);

            // In NVR mode the device list is only handed to the model, with screen 0 selected; the
            // player source is set later in prepare() from the channel device.
            if (videoDataType == VideoDataType.ONLINE_NVR){
                videoPlayModel.setCurSelectScreen(0);
            }else{
                sPlayer.setSource(deviceList);
                videoPlayModel.setCurSelectScreen(sPlayer.getCurrentSelectedIndex());
            }
        }
        setListener();
    }

    /**
     * Public so the four listeners can be set again on the player; each setter is given this same
     * object.
     */
    public void setListener()
    {
        this.sPlayer.setOnMediaStateChangedListener(this);
        this.sPlayer.setOnSingleClickListener(this);
        this.sPlayer.setOnDoubleClickListener(this);
        this.sPlayer.setOnConnectListener(this);
    }

    @Override
    public void release()
    {
        // Without a uniqueId nothing was prepared or started, so there is nothing to stop.
        // Otherwise recording, talk, audio and video are stopped in that order, video with force
        // false.
        if (null != uniqueId)
        {
            stopRecord();
            stopTalk();
            stopAudio();
            stopVideo(false);
        }
    }

    /**
     * Resolves device and currentVideoDevice for the current mode. In ONLINE_IPC they come from
     * the player's selected index, looked up by device id in the model's map. In every other mode
     * the first model entry is used, with a placeholder Device if none is set. An out-of-range
     * index or an empty model leaves both fields unchanged.
     */
    private boolean prepareData()
    {
        LinkedList<VideoDevice> videoDevices = videoPlayModel.getDevices();
        if (videoDevices != null && videoDevices.size() > 0)
        {
            switch (videoDataType)
            {
                case ONLINE_IPC:
                    if (sPlayer.getCurrentSelectedIndex() < videoDevices.size())
                    {
                        int index = sPlayer.getCurrentSelectedIndex();
                        this.device = (Device) sPlayer.get(index);
                        setCurrentVideoDevice(videoPlayModel.getDeviceMap().get(device.getDeviceId()));
                    }
                    break;
                default:
                    if (null == this.device)
                    {
                        this.device = new Device();
                    }
                    setCurrentVideoDevice(videoDevices.get(0));
                    break;
            }

        }

        // Most player actions below are guarded by this, so they do nothing until both the Device
        // and its VideoDevice are known.
        return currentVideoDevice != null && device != null;
    }

    /**
     * Must run after the mode's data setter, because each branch builds uniqueId from fields those
     * setters fill: id, channels or multiChannelDevice, cloud_id, sd_id or local_id.
     */
    @Override
    public void prepare()
    {
        if (prepareData())
        {
            if (videoDataType != VideoDataType.RECORD)
                sPlayer.setCardPlay(true);
            switch (videoDataType)
            {
                case ONLINE_IPC:
                case GARAGE:
                case DOORBELL:
                    sPlayer.setCardPlay(true);
                    this.uniqueId = new DeviceId(id);
                    if (currentVideoDevice.getOnlineType() != OnlineType.ONLINE)
                    {
                    }
                    break;
                case ONLINE_NVR:
                    DeviceType deviceType = this.device.getDeviceType();
                    switch (deviceType)
                    {
                        // Split NVR and DVR devices are addressed by the whole channel matrix of
                        // multiChannelDevice; other NVR types use the flat channel array, e.g.
                        // {1,2,3,4} from setId.
                        case NVR_SPLIT:
                        case DVR_SPLIT:
                            this.uniqueId = new MultiChannelNumber(this.multiChannelDevice.getMatrix());
                            sPlayer.setSource(multiChannelDevice);
                            break;
                        default:
                            this.uniqueId = new ChannelNumber(channels);
                            sPlayer.setSource(channelDevice);
                            break;
                    }
                    break;
                case CLOUD:
                case CLOUD_SINGLE:
                    this.uniqueId = new CloudId(cloud_id);
                    sPlayer.setSource(cloudRecordDevice);
                    // Cloud playback is set to file storage, and the CloudId is the id taken from
                    // the first play info in setCloudRecordData.
                    sPlayer.setCloudRecordStorageType(CloudRecordStorageType.FILE_STORAGE);
                    break;
                case DISK:
                    this.uniqueId = new SdId(sd_id);
                    sPlayer.setSource(sdRecordDevice);
                    break;
                case RECORD:
                    this.uniqueId = new LocalRecordId(local_id);
                    sPlayer.setSource(localRecord);
                    break;

            }

        }
    }

    @Override
    public void startVideo(boolean needCacheIfChannel)
    {
        // The base class runs first, then prepareData refreshes device and currentVideoDevice
        // before any start request is sent.
        super.startVideo(needCacheIfChannel);
        if (prepareData())
        {
            switch (videoDataType)
            {
                case ONLINE_NVR:
                    // An NVR that is not online is skipped entirely. An online one starts on the
                    // prepared uniqueId, and then a fresh id built the same way as in prepare() is
                    // passed to cacheIfChannels.
                    if (currentVideoDevice.getOnlineType() == OnlineType.ONLINE)
                    {
                        sPlayer.startVideo(uniqueId, needCacheIfChannel);
                        DeviceType deviceType = this.device.getDeviceType();
                        // This local variable hides the field, so the cache call below never
                        // changes this.uniqueId.
                        UniqueId uniqueId;
                        switch (deviceType)
                        {
                            case NVR_SPLIT:
                            case DVR_SPLIT:
                                uniqueId = new MultiChannelNumber(this.multiChannelDevice.getMatrix());
                                break;
                            default:
                                uniqueId = new ChannelNumber(channels);
                                break;
                        }
                        sPlayer.cacheIfChannels(uniqueId);
                    }
                    break;
                case RECORD:
                    sPlayer.startVideo(uniqueId, needCacheIfChannel);
                    break;
                default:
                    MediaState videoState = currentVideoDevice.getVideoState(currentVideoDevice.getChan_num());
                    // For the same device, a stream that is still starting, started or running is
                    // left alone. Only STOPPING, STOPPED, IDLE, TIME_OUT or START_FAIL lets a
                    // restart through, so repeated calls do not restart live video.
                    if (id.equals(currentVideoDevice.getDevice_id()) && videoState != MediaState.STOPPING && videoState != MediaState.STOPPED && videoState != MediaState.IDLE && videoState != MediaState.TIME_OUT && videoState != MediaState.START_FAIL )
                    {
                        break;
                    }
                    sPlayer.startVideo(uniqueId, needCacheIfChannel);
                    break;
            }
        }
    }

    @Override
    public void startVideo()
    {
        // The no-argument form asks the player to cache channels, so retries and default callers
        // get the same behaviour as startVideo(true).
        startVideo(true);
    }

    @Override
    public void clickAudio()
    {
        MediaState audioState = currentVideoDevice.getAudioState(currentVideoDevice.getChan_num());
        switch (audioState)
        {
            default:
                break;
        }
    }

    @Override
    public void clickTalk()
    {
        if (prepareData())
        {
            MediaState talkState = currentVideoDevice.getTalkState(currentVideoDevice.getChan_num());
            switch (talkState)
            {
                default:
                    break;
            }
        }
    }

    @Override
    public void startTalk()
    {
        if (prepareData())
            sPlayer.talk(uniqueId);
    }

    @Override
    public void stopTalk()
    {
        if (prepareData())
            sPlayer.stopTalk(uniqueId, false, false);
    }

    /**
     * The ignoreCmd flag is passed through as the second player argument, and the third argument
     * stays false, as in stopTalk().
     */
    public void stopTalk(boolean ignoreCmd)
    {
        if (prepareData())
            sPlayer.stopTalk(uniqueId, ignoreCmd, false);
    }

    @Override
    public void clickRecord()
    {
        // The timer starts on every click; in the stop branch stopRecord stops it again.
        startTimer();
        if (prepareData())
        {
            MediaState recordState = currentVideoDevice.getRecordState(currentVideoDevice.getChan_num());
            // A stopped, idle or failed recording starts and only a running or started one stops; a
            // recording in a transitional state ignores the click.
            switch (recordState)
            {
                case STOPPED:
                case IDLE:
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

    /**
     * Package-private and refreshed from the user cache each time startRecord or
     * getRecordThumbPath runs, so it follows the logged-in account.
     */
    String accountName;

    @Override
    public void startRecord()
    {
        accountName = UserCache.getCache().getUser().getAccountName();
        // The file name depends on the device type. Ring devices use the portrait bell helper with
        // alias and channel. Fish-eye devices use the device id plus the player's current config
        // text for this uniqueId. All others use alias and channel.
        if (device.getDeviceType() == DeviceType.RING)
        {
            recordFilePath = FileUtils.getRecordFilePathPortraitBell(accountName, device.getAlias(), device.getChannelNum(), ".mp4");
        }
        else if (DeviceHelper.isFishDevice(device))
        {
            recordFilePath = FileUtils.getRecordFilePathPortraitFisher(accountName, device.getDeviceId(), device.getChannelNum(), sPlayer.getCurrConfigText(uniqueId), ".mp4");
        }
        else
        {
            recordFilePath = FileUtils.getRecordFilePath(accountName, device.getAlias(), device.getChannelNum(), ".mp4");
        }


        sPlayer.videoRecord(uniqueId, recordFilePath);

        /**
         * 录制缩略图
         */
        capture(getRecordThumbPath(), false, false);
    }

    /**
     * Builds the thumbnail path from the account name and the current recordFilePath, so it only
     * matches a recording after startRecord has set that path.
     */
    private String getRecordThumbPath()
    {
        accountName = UserCache.getCache().getUser().getAccountName();
        return FileUtils.getRecordFileThumbPath(accountName, recordFilePath, ".mp4");
    }

    @Override
    public void stopVideo()
    {
        stopVideo(false);
    }

    @Override
    public void stopVideo(boolean force)
    {
        super.stopVideo(force);

        // Nothing is sent when no VideoDevice was resolved. For NVR mode the stop is sent only
        // while the device is online, which matches the startVideo check.
        if (null != currentVideoDevice)
        {
            if (videoDataType == VideoDataType.ONLINE_NVR)
            {
                if (currentVideoDevice != null && currentVideoDevice.getOnlineType() == OnlineType.ONLINE)
                    sPlayer.stopVideo(uniqueId, force);
            }
            else
            {
                MediaState videoState = currentVideoDevice.getVideoState(currentVideoDevice.getChan_num());
                if (id.equals(currentVideoDevice.getDevice_id()) && videoState != MediaState.RUNNING && videoState != MediaState.STARTED && videoState == MediaState.STARTING)
                {
                }
                // In the four-screen layout the whole group is stopped with the same force flag;
                // otherwise only the stream on uniqueId is stopped.
                if (sPlayer.getScreenType() == ScreenType.Four)
                    sPlayer.stopGroup(force);
                else
                    sPlayer.stopVideo(uniqueId, force);
            }
        }

    }

    @Override
    public void stopVideoData()
    {
        super.stopVideoData();
        // The base class runs first, then only the player's video playing for the current uniqueId
        // is stopped; that is the only player call made here.
        sPlayer.stopVideoPlaying(this.uniqueId);
    }

    @Override
    public void startAudio()
    {
        if (prepareData())
        {
            /**
             * 蓝牙耳机
             */
            mAudioRouteManager.changeFollowPriority();
            // The headset receiver is registered before audio starts, and stopAudio unregisters
            // it, so a start without a matching stop leaves it registered.
            mAudioRouteManager.registerHeadsetBroadcastReceiver();
            sPlayer.startAudio(uniqueId);
        }
    }

    @Override
    public void stopAudio()
    {
        stopAudio(false);
    }

    /**
     * The ignoreCmd flag goes to the player as its second argument; the no-argument stopAudio
     * passes false.
     */
    public void stopAudio(boolean ignoreCmd)
    {
        if (prepareData())
        {
            /**
             * 蓝牙耳机
             */
            mAudioRouteManager.unregisterHeadsetBroadcastReceiver();

            sPlayer.stopAudio(uniqueId, ignoreCmd, false);
        }
    }

    @Override
    public void setIsSilence(boolean isSilence)
    {
        sPlayer.setSilence(isSilence);
    }

    @Override
    public void setRecordCallback(RecordCallback callback)
    {
        super.setRecordCallback(callback);
        // The same callback also receives the player's audio data, not only the base class's
        // record events.
        sPlayer.setAudioDataCallback(callback);
    }

    @Override
    public void stopRecord()
    {
        // Not guarded by prepareData, so it sends a stop for whatever uniqueId is current, even a
        // null one, after stopping the timer.
        stopTimer();
        sPlayer.stopVideoRecord(uniqueId);
    }

    @Override
    public void changeChannel(int[] nvrChannel)
    {
        super.changeChannel(nvrChannel);
        // Split devices take only the first requested channel as a 1x1 matrix: {3,5} on NVR_SPLIT
        // gives {{3}}. Other types keep the full array: {3,5} on NVR gives ChannelNumber {3,5}.
        DeviceType deviceType = device.getDeviceType();
        switch (deviceType)
        {
            case NVR_SPLIT:
            case DVR_SPLIT:
                int[][] split_channels = new int[1][1];
                split_channels[0][0] = nvrChannel[0];
                this.uniqueId = new MultiChannelNumber(split_channels);
                break;
            default:
                this.uniqueId = new ChannelNumber(nvrChannel);
                break;
        }
        sPlayer.changeChannel(uniqueId);
    }

    @Override
    public void setChannel(int channel)
    {
        // Builds the same ids as changeChannel for a single channel, e.g. 2 gives {{2}} or {2}. It
        // only updates uniqueId and sends nothing to the player.
        DeviceType deviceType = device.getDeviceType();
        switch (deviceType)
        {
            case NVR_SPLIT:
            case DVR_SPLIT:
                int[][] split_channels = new int[1][1];
                split_channels[0][0] = channel;
                this.uniqueId = new MultiChannelNumber(split_channels);
                break;
            default:
                int[] nvr_channels = new int[1];
                nvr_channels[0] = channel;
                this.uniqueId = new ChannelNumber(nvr_channels);
                break;
        }
    }

    @Override
    public void pause()
    {
        super.pause();
        sPlayer.pause(uniqueId);
    }

    @Override
    public void resume()
    {
        super.resume();
        sPlayer.resume(uniqueId);
    }

    /**
     * Kept so onCaptureStateChanged can report which file the player wrote; it is updated even
     * when the capture is not sent.
     */
    private String capturePath;

    @Override
    public void capture(boolean isPlayback, String account, String recordName)
    {
        File capturePathDir = FileUtils.getSnapshotDir(account);
        // User snapshots go to the account's snapshot directory, named from the device, the
        // playback flag and the record name, with notify true, unlike the silent recording
        // thumbnail.
        capture(FileUtils.getSavedScreenShotPath(capturePathDir, device, isPlayback, recordName), false, true);
    }

    void capture(String path, boolean isNeedCover, boolean isNeedToNotify)
    {
        this.capturePath = path;
        if (prepareData())
        {
            // An empty path skips the request, but capturePath has already been set, so a later
            // capture callback reports that empty path.
            if (!TextUtils.isEmpty(path))
                sPlayer.capture(uniqueId, path, isNeedCover, isNeedToNotify);


        }
    }

    @Override
    public int getCurrentPosition()
    {
        return sPlayer.getCurrentPosition(uniqueId);
    }

    @Override
    public int getDuration()
    {
        return sPlayer.getDuration(uniqueId);
    }

    @Override
    public void seekTo(int pos)
    {
        super.seekTo(pos);
        sPlayer.seekTo(uniqueId, pos);
    }

    @Override
    public void selectSubScreen(String device_id)
    {
        // The selected screen's device becomes old_uniqueId; if the player returns no device,
        // exchange receives null as the old id.
        Device device = (Device) sPlayer.get(sPlayer.getCurrentSelectedIndex());

        UniqueId old_uniqueId = null;
        if (device != null)
        {
            old_uniqueId = new DeviceId(device.getDeviceId());
        }

        this.id = device_id;
        this.device = DeviceCache.getInstance().getDevice(device_id);
        this.uniqueId = new DeviceId(this.id);

        // If the target device is already in a screen, it is released there with false as the
        // second argument before being swapped into the selected position.
        if (sPlayer.isInScreen(uniqueId, true))
        {
            sPlayer.release(uniqueId, false);
        }

        sPlayer.exchange(old_uniqueId, uniqueId);

    }

    @Override
    public void switchScreenState()
    {
        // When the player reports isIntegrate(), talk, audio and recording are stopped before
        // splitting. Then the group that holds uniqueId is started; otherwise the player is
        // integrated.
        if (sPlayer.isIntegrate())
        {
            stopTalk();
            stopAudio();
            stopRecord();
            sPlayer.split();
            sPlayer.startGroup(sPlayer.calculateGroupIndex(uniqueId));
        }
        else
        {
            sPlayer.integrate();
        }
    }

    @Override
    public void initPlay(int width, float aspectRatio, ScreenType screenType)
    {
        super.initPlay(width, aspectRatio, screenType);
        // Size and aspect ratio must be applied before bindScreen lays out the screens; resize
        // reuses setSize and only refreshes the window.
        setSize(width, aspectRatio);
        sPlayer.bindScreen(screenType);

    }

    @Override
    public void resize(int width, float ratio)
    {
        super.resize(width, ratio);
        setSize(width, ratio);
        sPlayer.updateWindow();
    }

    private void setSize(int width, float ratio)
    {
        // The proportions are the view size over the screen size. For example, width 1080 and
        // ratio 1.6 on a 1080x2400 screen give 1.0 and 675/2400 ≈ 0.28. The layout height is
        // truncated to an int, and ratio must be positive for a finite height.
        sPlayer.setProportion((float) width / (float) Utils.screenWidth(LsvtApplication.get()), width / ratio / (float) Utils.screenHeight(LsvtApplication.get()));
        sPlayer.setAspectRatio(ratio);
        ViewGroup.LayoutParams p = sPlayer.getLayoutParams();
        p.width = width;
        p.height = (int) (width / ratio);
        sPlayer.setLayoutParams(p);
    }

    @Override
    public void setId(String id)
    {
        super.setId(id);
        this.device = DeviceCache.getInstance().getDevice(id);
        // In NVR mode the model is rebuilt around this one device, and channels is filled as
        // {1,2,3,4}. The ChannelDevice that prepare() hands to the player is built from those
        // channels.
        if (videoDataType == VideoDataType.ONLINE_NVR)
        {
            List<Device> devices = new ArrayList<>();
            devices.add(device);
            videoPlayModel = new VideoPlayerModel(videoDataType);
            videoPlayModel.setDevices(devices);
            channels = new int[4];
            for (int i = 0; i < channels.length && i < 4; i++)
                channels[i] = i + 1;
            channelDevice = new ChannelDevice(device, channels);
        }
    }

    @Override
    public void updateData(String device_id)
    {
        super.updateData(device_id);
        this.device = DeviceCache.getInstance().getDevice(device_id);
        this.uniqueId = new DeviceId(device_id);
        // currentVideoDevice comes from the model's map, so it is null when device_id is not among
        // the model's devices.
        setCurrentVideoDevice(videoPlayModel.getDeviceMap().get(device_id));
    }

    @Override
    public void setCloudRecordData(CloudRecordDevice device)
    {
        this.cloudRecordDevice = device;
        // The list must hold at least one play info: get(0) throws on an empty list, and only the
        // first entry's id becomes cloud_id.
        CloudRecordPlayInfo cloudRecord = device.getCloudRecordPlayInfos().get(0);
        this.cloud_id = cloudRecord.getId();
        Device device1 = device.getDevice();
        List<Device> devices = new ArrayList<>();
        devices.add(device1);
        // The model is replaced with just the record's device, so prepareData and
        // currentVideoDevice both point at it.
        videoPlayModel.setDevices(devices);
        currentVideoDevice = videoPlayModel.getDevices().get(0);
    }

    @Override
    public void setSDRecordData(SdRecordDevice device)
    {
        super.setSDRecordData(device);
        this.sdRecordDevice = device;
        Device device1 = device.getDevice();
        List<Device> devices = new ArrayList<>();
        devices.add(device1);
        videoPlayModel.setDevices(devices);
        // Only the first SD record's id is used as sd_id; an empty record list throws here.
        SdRecord sdRecord = device.getSdRecords().get(0);
        this.sd_id = sdRecord.getId();
        currentVideoDevice = videoPlayModel.getDevices().get(0);

    }

    @Override
    public void setLocalRecordData(String filePath)
    {
        super.setLocalRecordData(filePath);
        // The first cached IPC device stands in as the device. If there is none, a new Device with
        // only the IPC product type is used, so prepareData can still succeed.
        List<Device> devices = DeviceCache.getInstance().getDeviceByProductType(ProductType.IPC, false);
        if (null == devices || devices.size() == 0)
        {
            this.device = new Device();
            List<ProductType> types = new ArrayList<>();
            types.add(ProductType.IPC);
            this.device.setProductTypes(types);
            devices = new ArrayList<>();
            devices.add(this.device);
        }
        else
        {
            this.device = devices.get(0);
        }
        videoPlayModel.setDevices(devices);
        // The current time is appended so opening the same file twice gives distinct ids. For
        // example, "/x/a.mp4" at millisecond 123 becomes "/x/a.mp4123", which also serves as id
        // and LocalRecord id.
        local_id = filePath + System.currentTimeMillis();
        this.id = local_id;
        this.localRecord = new LocalRecord();
        localRecord.setContext(LsvtApplication.get());
        localRecord.setFilePath(filePath);
        localRecord.setId(this.id);

    }

    @Override
    public void setMultiChanDevice(MultiChannelDevice multiChannelDevice)
    {
        super.setMultiChanDevice(multiChannelDevice);
        // Stored for split NVR and DVR devices, whose ids are built from getMatrix() in prepare,
        // startVideo and onDoubleClick.
        this.multiChannelDevice = multiChannelDevice;
    }

    /**
     * Set by startRecord and sent with each end state in onVideoRecordStateChanged, so listeners
     * learn which file finished.
     */
    private String recordFilePath;

    @Override
    public void onVideoStateChanged(UniqueId id, MediaState state)
    {
        // The state is stored on the current VideoDevice's channel whatever id reported it, so a
        // callback from another screen can overwrite it.
        if (currentVideoDevice != null)
            currentVideoDevice.setVideoState(currentVideoDevice.getChan_num(), state);
        if (state == MediaState.RUNNING && !isCardPlayer)
        {
            saveDevThumbnail(id);
        }
        if (onMediaStateListener != null)
        {
            // Listeners get the id's unique value as a string, so they must compare it in that
            // form.
            onMediaStateListener.onVideoStateChange(String.valueOf(id.getUniqueId()), state);
        }
    }

    private void saveDevThumbnail(UniqueId id)
    {
    }

    @Override
    public void onAudioStateChanged(UniqueId id, MediaState state)
    {
        if (currentVideoDevice != null)
            currentVideoDevice.setAudioState(currentVideoDevice.getChan_num(), state);
        if (onMediaStateListener != null)
            onMediaStateListener.onAudioStateChange(state);
    }

    @Override
    public void onCaptureStateChanged(UniqueId id, MediaState state)
    {

        if (onMediaStateListener != null)
        {
            onMediaStateListener.onCaptureStateChange(state, capturePath);
        }
    }

    @Override
    public void onTalkStateChanged(UniqueId id, MediaState state)
    {
        if (currentVideoDevice != null)
            currentVideoDevice.setTalkState(currentVideoDevice.getChan_num(), state);
        if (onMediaStateListener != null)
            onMediaStateListener.onTalkStateChange(state);
    }

    @Override
    public void onVideoRecordStateChanged(UniqueId id, MediaState state)
    {
        if (currentVideoDevice != null)
            currentVideoDevice.setRecordState(currentVideoDevice.getChan_num(), state);
        // Only START_FAIL, STOPPED and IDLE are reported to the listener, with 0 and the file
        // path, and they also stop the timer; other states only update the stored record state.
        switch (state)
        {
            case START_FAIL:
            case STOPPED:
            case IDLE:
                if (onMediaStateListener != null)
                    onMediaStateListener.onRecordStateChange(state, 0, recordFilePath);
                stopTimer();
                break;
        }
    }

    @Override
    protected void startTimer()
    {
        super.startTimer();
    }

    @Override
    public void onDoubleClick(View view)
    {
        // The listener is told before any id or screen change below.
        if (onPlayerClickListener != null)
            onPlayerClickListener.onDoubleClick();

        DeviceType deviceType = this.device.getDeviceType();
        if (!sPlayer.isIntegrate())
        {
            // Outside the integrated state, split devices use their full matrix. Camera types stop
            // record, talk and audio and then start the group holding uniqueId. Any other type
            // falls back to the flat channels array.
            switch (deviceType)
            {
                case NVR_SPLIT:
                case DVR_SPLIT:
                    this.uniqueId = new MultiChannelNumber(multiChannelDevice.getMatrix());
                    break;
                case GARAGE_DOOR_OPENER_WITH_CAMERA:
                case RING:
                case NVR:
                case FISH_EYE_IPC:
                case IPC_HUB:
                case IPC:
                    stopRecord();
                    stopTalk();
                    stopAudio();
                    sPlayer.startGroup(sPlayer.calculateGroupIndex(uniqueId));
                    break;
                default:
                    this.uniqueId = new ChannelNumber(channels);
                    break;
            }
        }
        else
        {
            switch (deviceType)
            {
                case NVR_SPLIT:
                case DVR_SPLIT:
                    // In the integrated state, split and other channel devices narrow uniqueId to
                    // the selected screen's channel and copy it into chan_num, e.g. screen channel
                    // 3 gives {{3}} or {3}.
                    int[][] chans = new int[1][1];
                    chans[0][0] = sPlayer.getSelectedScreenChannel();
                    this.uniqueId = new MultiChannelNumber(chans);
                    currentVideoDevice.setChan_num(sPlayer.getSelectedScreenChannel());
                    break;
                case GARAGE_DOOR_OPENER_WITH_CAMERA:
                case RING:
                case NVR:
                case FISH_EYE_IPC:
                case IPC_HUB:
                case IPC:
                    // For camera types every other device in the selected screen's group is
                    // force-stopped, leaving only the selected device playing; uniqueId is not
                    // changed here.
                    List<Object> objects = sPlayer.getGroup(sPlayer.calculateGroupIndex(sPlayer.getCurrentSelectedIndex()));
                    Device selectDev = (Device) sPlayer.get(sPlayer.getCurrentSelectedIndex());
                    for (Object object : objects)
                    {
                        Device device = (Device) object;
                        if (!device.getDeviceId().equals(selectDev.getDeviceId()))
                        {
                            sPlayer.stopVideo(new DeviceId(device.getDeviceId()), true);
                        }
                    }
                    break;
                default:
                    int[] chan = new int[1];
                    chan[0] = sPlayer.getSelectedScreenChannel();
                    this.uniqueId = new ChannelNumber(chan);
                    currentVideoDevice.setChan_num(sPlayer.getSelectedScreenChannel());
            }
        }
    }

    @Override
    public void onSingleClick(View view)
    {
        if (onPlayerClickListener != null)
            onPlayerClickListener.onSingleClick(id);
    }

    /**
     * Keeps only online devices of camera types and, for a card player, IPC hubs too. The list is
     * filled during the synchronous subscribe before it is returned.
     */
    List<Device> filterDevice(List<Device> devs)
    {
        List<Device> summarys = new ArrayList<>();
        Observable.from(devs)
                .flatMap(new Func1<Device, Observable<?>>()
                {
                    @Override
                    public Observable<?> call(Device deviceSummary)
                    {
                        DeviceType deviceType = deviceSummary.getDeviceType();
                        if (deviceSummary.getOnlineType() == OnlineType.ONLINE)
                        {
                            switch (deviceType)
                            {
                                case GARAGE_DOOR_OPENER_WITH_CAMERA:
                                case RING:
                                case FISH_EYE_IPC:
                                case IPC:
                                case DV:
                                    summarys.add(deviceSummary);
                                    break;
                                case IPC_HUB:
                                    if (isCardPlayer)
                                        summarys.add(deviceSummary);
                                    break;
                            }
                        }
                        return null;
                    }
                })
                .subscribe();
        return summarys;
    }


    @Override
    public void onTimeout(int i)
    {

    }

    /**
     * In ONLINE_IPC mode only the device on screen index i is restarted by its own DeviceId. Other
     * modes rerun startVideo() on the current uniqueId.
     */
    @Override
    public void onRetry(int i)
    {

        switch (videoDataType)
        {
            case ONLINE_IPC:
                Device device = (Device) sPlayer.get(i);
                sPlayer.startVideo(new DeviceId(device.getDeviceId()));
                break;
            default:
                startVideo();
                break;
        }
    }
}

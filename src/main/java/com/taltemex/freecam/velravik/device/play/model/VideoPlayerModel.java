/*
 * Stores the devices to show for one video data type, built from platform Device records.
 * setDevices turns each record into a MultiDevice for NVR data or a SingleDevice for the
 * single-channel types. Each one is added both to an ordered list and to a map keyed by device id.
 * The getters return those same collections, so callers see and share any later changes. The data
 * type is fixed at construction and decides which branch every device takes.
 */
package com.taltemex.freecam.velravik.device.play.model;

import com.velravik.sdk.platform.entity.device.Device;
import com.taltemex.freecam.constant.VideoDataType;
import com.taltemex.freecam.velravik.device.play.bean.MultiDevice;
import com.taltemex.freecam.velravik.device.play.bean.SingleDevice;
import com.taltemex.freecam.velravik.device.play.bean.VideoDevice;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

import rx.Observable;
import rx.Observer;

public class VideoPlayerModel implements IVideoPlayModel {
    VideoDataType videoDataType;

    /**
     * Display order of the devices. Each setDevices call appends and never clears, so calling it
     * twice keeps the first batch as well.
     */
    LinkedList<VideoDevice> mDevices;

    /**
     * The same devices keyed by device id. A repeated id appears twice in mDevices but once here.
     * The map holds the later object at the position of the first insert, since LinkedHashMap
     * keeps insertion order on a re-put.
     */
    LinkedHashMap<String, VideoDevice> mDeviceLinkedHashMap;

    int mCurSelectScreen;

    public VideoPlayerModel(VideoDataType videoDataType) {
        this.videoDataType = videoDataType;
        mDevices = new LinkedList<>();
        mDeviceLinkedHashMap = new LinkedHashMap<>();
    }

    @Override
    public LinkedList<VideoDevice> getDevices() {
        return mDevices;
    }

    @Override
    public LinkedHashMap<String, VideoDevice> getDeviceMap() {
        return mDeviceLinkedHashMap;
    }

    @Override
    public void setDevices(List<Device> devices) {
       // Observable.from with no scheduler emits on the calling thread, so the list and map are
       // filled by the time this returns. An exception thrown while handling a device goes to the
       // empty onError, and the devices after it are not added.
       Observable.from(devices).subscribe(new Observer<Device>() {
           @Override
           public void onCompleted() {

           }

           @Override
           public void onError(Throwable e) {

           }

           @Override
           public void onNext(Device device) {
               switch (videoDataType) {
                   // NVR devices keep the full channel count as chanNum.
                   case ONLINE_NVR: {
                       MultiDevice multiDevice = new MultiDevice.Builder()
                               .setDevice_id(device.getDeviceId())
                               .setDeviceType(device.getProductTypes())
                               .setChanNum(device.getChannelNum())
                               .setOnlineType(device.getOnlineType())
                               .build();
                       mDevices.addLast(multiDevice);
                       mDeviceLinkedHashMap.put(multiDevice.getDevice_id(), multiDevice);
                       break;
                   }
                   case DOORBELL:
                   case IPC_HUB:
                   case GARAGE:
                   // Single-channel types store the device's channel number as the current channel
                   // instead.
                   case ONLINE_IPC: {
                       SingleDevice singleDevice = new SingleDevice.Builder()
                               .setDevice_id(device.getDeviceId())
                               .setDeviceType(device.getProductTypes())
                               .setOnlineType(device.getOnlineType())
                               .setCur_chan(device.getChannelNum())
                               .build();
                       mDevices.addLast(singleDevice);
                       mDeviceLinkedHashMap.put(singleDevice.getDevice_id(), singleDevice);
                       break;
                   }
                   case DISK:
                   case CLOUD:
                   case RECORD:
                   case CLOUD_SINGLE: {
                       SingleDevice singleDevice = new SingleDevice.Builder()
                               .setDevice_id(device.getDeviceId())
                               .setDeviceType(device.getProductTypes())
                               .setOnlineType(device.getOnlineType())
                               .setCur_chan(device.getChannelNum())
                               .build();
                       mDevices.addLast(singleDevice);
                       mDeviceLinkedHashMap.put(singleDevice.getDevice_id(), singleDevice);
                       break;
                   }
                   // For any other data type no device is added, and both collections stay as they
                   // were.
                   default:
                       break;
               }
           }
       });
    }

    @Override
    public void setCurSelectScreen(int mCurSelectScreen) {
        this.mCurSelectScreen = mCurSelectScreen;
    }

    @Override
    public VideoDataType getDataType() {
        return videoDataType;
    }
}

/*
 * Keeps the device list for a video player screen, turning SDK Device objects into VideoDevice
 * beans according to the VideoDataType fixed at construction. setDevices pushes each device
 * through an RxJava Observable with no scheduler, so the work runs on the caller's thread before
 * the method returns. Each built bean is appended to an ordered list and also put in a map keyed
 * by device id. The getters hand back these same live collections. NVR data builds a MultiDevice,
 * and the other listed types build a SingleDevice.
 */
package com.taltemex.freecam.velravik.device.NewRecord.model.impl;

import com.velravik.sdk.platform.entity.device.Device;
import com.taltemex.freecam.constant.VideoDataType;
import com.taltemex.freecam.velravik.device.record.bean.MultiDevice;
import com.taltemex.freecam.velravik.device.record.bean.SingleDevice;
import com.taltemex.freecam.velravik.device.record.bean.VideoDevice;
import com.taltemex.freecam.velravik.device.record.contract.DeviceContract;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

import rx.Observable;
import rx.Observer;

public class VideoPlayerModel  implements DeviceContract.IVideoPlayModel {

    /**
     * Built devices in arrival order, appended by setDevices. Nothing here clears the list, so
     * repeated setDevices calls add to what is already there.
     */
    LinkedList<VideoDevice> mDevices;

    /**
     * The same devices keyed by device id. A repeated id replaces the map entry while the list
     * keeps both entries, so the two sizes can differ.
     */
    LinkedHashMap<String , VideoDevice> mDeviceLinkedHashMap;

    VideoDataType videoDataType;

    /**
     * Stored by setCurSelectScreen; nothing in this class reads it.
     */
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
        // onError and onCompleted do nothing, so an exception thrown while building a bean ends
        // processing of the remaining devices without any report.
        Observable.from(devices).subscribe(new Observer<Device>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Device device) {
                // A data type not listed in this switch adds nothing for the device.
                switch (videoDataType){
                    case ONLINE_NVR:
                        // For NVR data the device's channel number is stored as the channel count
                        // of a multi-channel bean.
                        MultiDevice multiDevice = new MultiDevice.Builder()
                                .setDevice_id(device.getDeviceId())
                                .setDeviceType(device.getProductTypes())
                                .setChanNum(device.getChannelNum())
                                .setOnlineType(device.getOnlineType())
                                .build();
                        mDevices.addLast(multiDevice);
                        mDeviceLinkedHashMap.put(multiDevice.getDevice_id() , multiDevice);
                        break;
                    case DOORBELL:
                    case GARAGE:
                    case IPC_HUB:
                    case ONLINE_IPC:
                        // For these single-device types the device's channel number becomes the
                        // current channel.
                        SingleDevice singleDevice = new SingleDevice.Builder()
                                .setDevice_id(device.getDeviceId())
                                .setDeviceType(device.getProductTypes())
                                .setOnlineType(device.getOnlineType())
                                .setCur_chan(device.getChannelNum())
                                .build();
                        mDevices.addLast(singleDevice);
                        mDeviceLinkedHashMap.put(singleDevice.getDevice_id() , singleDevice);
                        break;
                    case RECORD:
                    case CLOUD_SINGLE:
                    case DISK:
                    case CLOUD:
                        // Built exactly as in the branch above, so these record, cloud and disk
                        // types end up with the same bean shape as the live single-device types.
                        SingleDevice singDevice = new SingleDevice.Builder()
                                .setDevice_id(device.getDeviceId())
                                .setDeviceType(device.getProductTypes())
                                .setOnlineType(device.getOnlineType())
                                .setCur_chan(device.getChannelNum())
                                .build();
                        mDevices.addLast(singDevice);
                        mDeviceLinkedHashMap.put(singDevice.getDevice_id() , singDevice);
                        break;
                }
            }
        });
    }

    @Override
    public void setCurSelectScreen(int position) {
        mCurSelectScreen = position;
    }

    @Override
    public VideoDataType getDataType() {
        return videoDataType;
    }
}

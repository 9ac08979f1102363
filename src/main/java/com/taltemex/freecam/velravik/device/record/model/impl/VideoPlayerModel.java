/*
 * Holds the devices a video player screen works with, built from SDK Device objects according to
 * the data type fixed at construction. setDevices turns each Device into a MultiDevice for NVR
 * data or a SingleDevice for the other listed types. Each result goes into two shared collections:
 * an ordered list and a map keyed by device id. The getters return these collections themselves,
 * so callers see later additions.
 */
package com.taltemex.freecam.velravik.device.record.model.impl;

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

public class VideoPlayerModel implements DeviceContract.IVideoPlayModel {
    /**
     * Lookup by device id; a repeated id keeps the later device but stays at the position of its
     * first insertion.
     */
    LinkedHashMap<String, VideoDevice> mDeviceLinkedHashMap;
    /**
     * Every converted device in arrival order, repeated ids included, so this list can be longer
     * than the map.
     */
    LinkedList<VideoDevice> mDevices;

    VideoDataType videoDataType;
    int mCurSelectScreen; //记录当前选中的分屏  默认为0

    public VideoPlayerModel(VideoDataType videoDataType){
        this.videoDataType=videoDataType;
        mDevices=new LinkedList<>();
        mDeviceLinkedHashMap=new LinkedHashMap<String, VideoDevice>();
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
    public void setDevices(List<Device> devs) {
        // Observable.from over a list with no scheduler emits synchronously, so both collections
        // are filled before this method returns. Nothing is cleared first, so a second call
        // appends to the existing entries.
        Observable.from(devs)
                .subscribe(new Observer<Device>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                    }

                    @Override
                    public void onNext(Device device) {
                        // A data type not named in any case adds nothing, leaving the list and map
                        // unchanged for that device.
                        switch (videoDataType){
                            case ONLINE_NVR:
                                // An NVR is stored as one multi-channel entry whose channel count
                                // is the device's channel number.
                                MultiDevice multiDevice=new MultiDevice.Builder().setDevice_id(device.getDeviceId())
                                        .setDeviceType(device.getProductTypes())
                                        .setChanNum(device.getChannelNum())
                                        .setOnlineType(device.getOnlineType())
                                        .build();

                                mDevices.addLast(multiDevice);
                                mDeviceLinkedHashMap.put(multiDevice.getDevice_id(),multiDevice);
                                break;
                            case ONLINE_IPC:
                            case IPC_HUB:
                            case DOORBELL:
                            case GARAGE:
                                // Here the device's channel number becomes the current channel of
                                // a single-channel entry.
                                SingleDevice singleDevice=new SingleDevice.Builder()
                                        .setDevice_id(device.getDeviceId())
                                        .setDeviceType(device.getProductTypes())
                                        .setOnlineType(device.getOnlineType())
                                        .setCur_chan(device.getChannelNum())
                                        .build();
                                mDevices.addLast(singleDevice);
                                mDeviceLinkedHashMap.put(singleDevice.getDevice_id(),singleDevice);
                                break;
                            case CLOUD:
                            case DISK:
                            case CLOUD_SINGLE:
                            case RECORD:
                                // Playback data types build the same SingleDevice as the live
                                // types above.
                                SingleDevice sigDevice=new SingleDevice.Builder()
                                        .setDevice_id(device.getDeviceId())
                                        .setDeviceType(device.getProductTypes())
                                        .setOnlineType(device.getOnlineType())
                                        .setCur_chan(device.getChannelNum())
                                        .build();
                                mDevices.addLast(sigDevice);
                                mDeviceLinkedHashMap.put(sigDevice.getDevice_id(),sigDevice);
                                break;
                        }
                    }
                });

    }

    @Override
    public void setCurSelectScreen(int curSelectScreen) {
        this.mCurSelectScreen=curSelectScreen;
    }

    @Override
    public VideoDataType getDataType() {
        return videoDataType;
    }
}

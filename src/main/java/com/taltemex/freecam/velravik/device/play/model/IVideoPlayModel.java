/*
 * Describes the model behind video play: devices held both as an ordered list and as a map keyed
 * by device id, filled from platform Device records, plus the selected screen index and the video
 * data type.
 */
package com.taltemex.freecam.velravik.device.play.model;

import com.velravik.sdk.platform.entity.device.Device;
import com.taltemex.freecam.base.IBaseModel;
import com.taltemex.freecam.constant.VideoDataType;
import com.taltemex.freecam.velravik.device.play.bean.VideoDevice;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

public interface IVideoPlayModel extends IBaseModel {
    LinkedList<VideoDevice> getDevices();

    LinkedHashMap<String, VideoDevice> getDeviceMap();

    void setDevices(List<Device> device);

    void setCurSelectScreen(int mPosition);

    VideoDataType getDataType();
}

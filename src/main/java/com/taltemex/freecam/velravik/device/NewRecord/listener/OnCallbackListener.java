/*
 * Callback that receives SD base info, cloud record lists, and the cloud state of one device or a
 * list of devices. It also receives the device objects needed to start SD or cloud record
 * playback; the cloud start call adds a boolean named local and a channel number.
 */
package com.taltemex.freecam.velravik.device.NewRecord.listener;

import com.velravik.player.entity.CloudRecordDevice;
import com.velravik.player.entity.SdRecordDevice;
import com.velravik.sdk.device.service.response.GetBaseInfoResponse;
import com.taltemex.freecam.velravik.device.record.bean.CloudRecordInfo;
import com.taltemex.freecam.velravik.personalcenter.cloud.model.DeviceCloudInfo;

import java.util.ArrayList;
import java.util.List;

public interface OnCallbackListener {
    void onSDStateCallback(GetBaseInfoResponse getBaseInfoResponse);

    void onRecordListCallback(ArrayList<CloudRecordInfo> cloudRecordInfoList);

    void onCloudStateCallback(DeviceCloudInfo cloudInfo);

    void onCloudStateListCallback(List<DeviceCloudInfo> cloudInfoList);

    void onSDRecordStartCallback(SdRecordDevice sdRecordDevice);

    void onCloudRecordStartCallback(boolean local,int channel, CloudRecordDevice cloudRecordDevice);
}

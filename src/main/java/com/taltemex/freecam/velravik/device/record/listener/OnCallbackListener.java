/*
 * Six result callbacks: SD and cloud record-start devices, SD base info, single and listed cloud
 * info, and record lists. ControlManager keeps one in onCallbackListener.
 */
package com.taltemex.freecam.velravik.device.record.listener;

import com.velravik.player.entity.CloudRecordDevice;
import com.velravik.player.entity.SdRecordDevice;
import com.velravik.sdk.device.service.response.GetBaseInfoResponse;
import com.taltemex.freecam.velravik.device.record.bean.CloudRecordInfo;
import com.taltemex.freecam.velravik.personalcenter.cloud.model.DeviceCloudInfo;

import java.util.ArrayList;
import java.util.List;

public interface OnCallbackListener {
    void onSDRecordStartCallback(SdRecordDevice sdRecordDevice);
    void onSDStateCallback(GetBaseInfoResponse getBaseInfoResponse);
    void onCloudStateCallback(DeviceCloudInfo deviceCloudInfo);
    void onCloudStateListCallback(List<DeviceCloudInfo> cloudInfos);
    /**
     * Unlike the SD start callback, this one adds a boolean flag and an int error code beside the
     * device.
     */
    void onCloudRecordStartCallback(boolean sdRecord, int errorCode, CloudRecordDevice cloudRecordDevice);
    void onRecordListCallback(ArrayList<CloudRecordInfo> recordInfos);
}

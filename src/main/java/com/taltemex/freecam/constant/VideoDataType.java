/*
 * Labels a video's source: cloud, disk, a directly connected IPC or NVR, a recording, or a device
 * kind such as a doorbell.
 */
package com.taltemex.freecam.constant;

public enum VideoDataType {
    /**
     * 云视频
     */
    CLOUD,
    /**
     * 硬盘视频
     */
    DISK,
    /**
     * 直连设备 IPC
     */
    ONLINE_IPC,
    /**
     * 直连设备 NVR
     */
    ONLINE_NVR,
    /**
     * 录制视频
     */
    RECORD,
    /**
     * 单一的云视频
     */
    CLOUD_SINGLE,
    /**
     * 车库
     */
    GARAGE,
    /**
     * 门铃
     */
    DOORBELL,
    /**
     * IPC HUB（直连设备以下的子设备）
     */
    IPC_HUB
}

package com.taltemex.freecam.constant;

/**
 * 用于List adapter 分辨复杂列表数据类型的标识
 */

public enum ListContentType {

    /** 设备列表*/
    DEVICE_LIST,
    /** 预置点列表*/
    PRESET_POINT,
    /** 通道列表 */
    CHANNEL;

}

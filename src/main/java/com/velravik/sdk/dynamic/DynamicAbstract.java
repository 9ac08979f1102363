/*
 * Holds one merged summary of a device's messages as a plain data object with public fields. It
 * carries the ids, the merged message types and the count, optional picture and recording paths,
 * and an offset for playback.
 */
package com.velravik.sdk.dynamic;

import java.util.Arrays;

public class DynamicAbstract {

    /**
     * 设备ID
     */
    public String deviceId;
    /**
     * 合并ID
     */
    public String mergeId;
    /**
     * 合并的消息类型
     */
    public int[] msgType;
    /**
     * 后续分页可用
     */
    public long mergeTime;
    /**
     * 消息数量汇总
     */
    public int msgCount;
    /**
     * 是否有图片类型
     */
    public boolean hasAtt;
    /**
     * 图片路径
     */
    public String attPath;
    /**
     * 是否有录像类型
     */
    public boolean hasRecord;
    /**
     * 录像url路径
     */
    public String recordPath;
    /**
     * 消息offset,用于录像播放时的偏移
     */
    public long offset;
    /**
     * 通道号
     */
    public int chanNo;
    /**
     * 选中状态
     */
    public boolean isSelected;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * isSelected is left out, so two objects that differ only in selection print the same. msgType
     * is printed element by element through Arrays.toString, which prints "null" for a null array.
     */
    @Override
    public String toString() {
        return "DynamicAbstract{" +
                "deviceId='" + deviceId + '\'' +
                ", mergeId='" + mergeId + '\'' +
                ", msgType=" + Arrays.toString(msgType) +
                ", mergeTime=" + mergeTime +
                ", msgCount=" + msgCount +
                ", hasAtt=" + hasAtt +
                ", attPath='" + attPath + '\'' +
                ", hasRecord=" + hasRecord +
                ", recordPath='" + recordPath + '\'' +
                ", offset=" + offset +
                ", chanNo=" + chanNo +
                '}';
    }
}

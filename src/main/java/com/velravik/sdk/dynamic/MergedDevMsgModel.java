/*
 * Identifies one merged message group for deletion, by device id, merge id and merge time.
 */
package com.velravik.sdk.dynamic;

public class MergedDevMsgModel {

    /**
     * 设备ID
     */
    public String device_id;

    /**
     * 合并ID
     */
    public String merge_id;

    /**
     * 合并时间
     */
    public long merge_time;
}

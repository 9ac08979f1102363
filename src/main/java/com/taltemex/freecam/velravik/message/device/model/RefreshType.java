package com.taltemex.freecam.velravik.message.device.model;

/**
 * 刷新状态
 */
public enum  RefreshType {
    /**
     * 设置数据
     */
    SET_DATA,
    /**
     * 下拉刷新
     */
    PULL_TO_REFRESH,
    /**
     * 加载更多
     */
    LOAD_MORE;
}

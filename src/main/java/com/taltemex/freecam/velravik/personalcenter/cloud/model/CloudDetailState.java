/*
 * Lists the cloud-plan states a device can be in: unsupported, not opened, active, nearing expiry
 * and already expired.
 */
package com.taltemex.freecam.velravik.personalcenter.cloud.model;

public enum CloudDetailState {
        /**
         * 即将到期
         */
        NEAR_EXPIRE,
        /**
         * 已过期
         */
        HAS_EXPIRED,
        /**
         * 尚未开通云套餐
         */
        NOT_OPEN,
        /**
         * 已开通且正常使用
         */
        OPENED_NORMAL,
        /**
         * 设备不支持云套餐功能
         */
        NOT_SUPPORT;
    }

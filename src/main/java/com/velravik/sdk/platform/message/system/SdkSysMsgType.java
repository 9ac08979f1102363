/*
 * Maps the integer msg_type codes of system messages to named constants. type(code) scans values()
 * in declaration order and returns the first match, or null for an unknown code such as 0 or 10,
 * so callers must handle null.
 */
package com.velravik.sdk.platform.message.system;

public enum SdkSysMsgType {
    SHARE_DEVICE(1),            // 分享设备
    SUBSCRIBE_PAY_SUCCESS(2),   // 包月支付成功
    SUBSCRIBE_CANCEL_SUCCESS(3),// 包月取消成功
    SUBSCRIBE_ARREARS(4),       // 包月欠费
    SUBSCRIBE_CHARGE_SUCCESS(5),// 包月续费成功
    LOCK_STATE_CHANGE(6),       // 门锁状态变化
    LOCK_ADD_USER(7),           // 门锁增加用户
    CLOUD_EXPIRE_REMIND(8),     // 网盘过期提醒
    STRANGE_LOGIN(9);

    private int code;

    SdkSysMsgType(int code){
        this.code = code;
    }

    public static SdkSysMsgType type(int code) {
        for (SdkSysMsgType type : values()) {
            if (type.code == code) {
                return type;
            }
        }
        return null;
    }
}

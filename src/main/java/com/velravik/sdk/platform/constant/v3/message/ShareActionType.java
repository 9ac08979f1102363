/*
 * Lists the actions that a device-sharing push can report, each with an integer code from 1 to 7,
 * and looks a constant up by its code.
 */
package com.velravik.sdk.platform.constant.v3.message;

/**
 * 分享消息推送
 */

public enum  ShareActionType {
    /**设备拥有者分享设备给用户*/
    OWN_SHARE_DEVICE(1),
    /** 对方接收设备*/
    RECIEVER_ACCEPT(2),
    /** 对方拒绝设备*/
    RECIEVER_REFUSE(3),
    /** 拥有者取消共享（受限用户收到的推送）*/
    OWNER_CANNEL_SHARE(4),
    /** 受限用户取消共享（拥有者收到的推送）*/
    SHARER_CANNEL_SHARE(5),
    /** 受限用户删除设备*/
    DEVICE_DELETE_BY_USER(6),
    /** 修改设备权限*/
    PERMISSIONS_MODIFY_BY_USER(7);

    /**
     * Code sent for this action.
     */
    private int type;

    ShareActionType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * Scans values() in order and returns the first constant with a matching code. It returns null
     * for unknown codes such as 0 or 8, so callers must check for null.
     */
    public static ShareActionType type(int type){
        for(ShareActionType shareActionType : ShareActionType.values()){
            if (shareActionType.type == type){
                return shareActionType;
            }
        }
        return null;
    }
}

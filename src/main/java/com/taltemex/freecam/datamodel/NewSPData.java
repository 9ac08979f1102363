/*
 * Integer codes marking whether a share is one's own or received, and online state.
 */
package com.taltemex.freecam.datamodel;

public class NewSPData {
    public static final int shareType_mine = 1;// 是属于自己分享的
    public static final int shareType_share = 2;// 被分享的

    public static final int onlineType = 1;// 属于在线的状态
    public static final int offlineType = 0;// 属于不在线状态
}

package com.velravik.sdk.platform.message.system;

import java.io.Serializable;

/**
 * A system message of the account (shares, payments, cloud expiry).
 */
public class SdkBaseSysMsg implements Serializable {
    private static final long serialVersionUID = 1L;

    public SdkSysMsgType msgType;
    public String msgId;
    public long createTime;
    public boolean hasRead;
    public SdkSysMsgHandleStatus status;
}

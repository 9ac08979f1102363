package com.velravik.sdk.platform.constant.push;

/**
 * Whether a message was handled.
 */
public enum MsgStatus {
}

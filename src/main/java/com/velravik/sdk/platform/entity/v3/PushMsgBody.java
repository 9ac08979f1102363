package com.velravik.sdk.platform.entity.v3;

import java.io.Serializable;

/**
 * Parsed body of a push message; subclasses carry the fields of a message type.
 */
public class PushMsgBody implements Serializable {
    private static final long serialVersionUID = 1L;
}

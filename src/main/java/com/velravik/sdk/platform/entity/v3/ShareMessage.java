package com.velravik.sdk.platform.entity.v3;

import java.io.Serializable;

/**
 * Content of a share push message.
 */
public class ShareMessage implements Serializable {
    private static final long serialVersionUID = 1L;
}

package com.velravik.sdk.platform.base;

/**
 * Request of the v3 platform api.
 */
public class V3BaseRequest extends BaseRequest {

    public V3BaseRequest(String cmd, int request_id) {
        super(cmd, request_id);
    }
}

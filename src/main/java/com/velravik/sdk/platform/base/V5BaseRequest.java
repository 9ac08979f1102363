package com.velravik.sdk.platform.base;

/**
 * Request of the v5 platform api; list commands also carry the page wanted.
 */
public class V5BaseRequest extends BaseRequest {
    protected Integer page;
    protected Integer page_size;

    public V5BaseRequest(String cmd, int request_id) {
        super(cmd, request_id);
    }

    public V5BaseRequest(String cmd, int request_id, int page, int page_size) {
        super(cmd, request_id);
        this.page = page;
        this.page_size = page_size;
    }
}

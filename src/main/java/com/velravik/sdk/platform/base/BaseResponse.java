package com.velravik.sdk.platform.base;

/**
 * Envelope of a platform response: code 0 is success, any other code is a platform error.
 */
public class BaseResponse {
    public int code;
    public String msg;
    public int request_id;

    public int getCode() {
        return code;
    }

    /**
     * The request class this response answers, used to check the sent parameters; null when none.
     */
    public Class<? extends BaseRequest> getRelateRequestClass() {
        return null;
    }
}

package com.velravik.sdk.platform.base;

/**
 * Result handed to the caller, built from the platform response.
 */
public abstract class PlatformApiResult<T extends BaseResponse> {
    protected T response;

    public PlatformApiResult(T response) {
        this.response = response;
    }

    public abstract void createBy(T response);
}

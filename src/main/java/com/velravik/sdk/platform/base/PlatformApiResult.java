package com.velravik.sdk.platform.base;

/**
 * Result handed to the caller, built from the platform response.
 */
public abstract class PlatformApiResult<T extends BaseResponse> {
    public PlatformApiResult(T response) {
    }

    public abstract void createBy(T response);
}

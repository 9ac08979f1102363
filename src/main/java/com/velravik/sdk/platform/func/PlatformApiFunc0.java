package com.velravik.sdk.platform.func;

/**
 * Called with the raw response before it becomes a result.
 */
public interface PlatformApiFunc0<T> {
    void doWithResponse(T t);
}

package com.velravik.sdk.platform.call;

/**
 * Outcome of an enqueued PlatformApiCall.
 */
public interface PlatformApiCallback<K> {
    void onSuccess(K result);

    void onFailure(Throwable throwable);
}

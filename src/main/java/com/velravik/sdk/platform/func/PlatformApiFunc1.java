package com.velravik.sdk.platform.func;

/**
 * Called with the result before it is emitted.
 */
public interface PlatformApiFunc1<K> {
    void doWithResult(K k);
}

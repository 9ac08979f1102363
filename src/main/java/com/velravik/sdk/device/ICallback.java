/*
 * Declares per-key registration, removal, counting and lookup of callbacks, plus removal for one
 * key or for all keys.
 */
package com.velravik.sdk.device;

/**
 * Callbacks registered per device id.
 */
public interface ICallback<T> {
    void register(String key, T callback);

    void unregister(String key, T callback);

    void unregisterAll(String key);

    int getCallbacksCount(String key);

    void unregisterEveryThing();

    boolean containCallback(String key, T callback);
}

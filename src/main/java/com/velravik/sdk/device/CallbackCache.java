package com.velravik.sdk.device;

import com.velravik.sdk.device.util.LogTool;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Callbacks kept per device id. Lists are copy-on-write, so a callback may unregister itself
 * while it is being called.
 */
class CallbackCache<T> {

    final Map<String, List<T>> cache = new ConcurrentHashMap<>();

    public void register(String key, T callback) {
        LogTool.logCmd("register @" + key + " ; @" + callback);
        List<T> list;
        synchronized (cache) {
            list = cache.get(key);
            if (list == null) {
                list = new CopyOnWriteArrayList<>();
                cache.put(key, list);
            }
        }
        if (!list.contains(callback)) {
            list.add(callback);
        }
    }

    public void unregister(String key, T callback) {
        List<T> list = cache.get(key);
        if (list != null) {
            list.remove(callback);
        }
    }

    /**
     * The callbacks registered for the device, empty when there are none.
     */
    List<T> get(String key) {
        List<T> list = cache.get(key);
        return list == null ? new CopyOnWriteArrayList<T>() : list;
    }
}

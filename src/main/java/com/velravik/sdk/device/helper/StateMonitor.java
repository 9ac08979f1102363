/*
 * Keeps a process-wide set of running playbacks keyed as type/deviceId/channel strings. watch adds
 * a key and unwatch removes it, and the synchronized set allows calls from several threads.
 * Because it is a set, watching twice and unwatching once removes the key.
 */
package com.velravik.sdk.device.helper;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Keeps which device channels have a playback of a given type running.
 */
public class StateMonitor {

    public enum Type {
        CLOUD_RECORD
    }

    private static final StateMonitor INSTANCE = new StateMonitor();

    private final Set<String> mWatched = Collections.synchronizedSet(new HashSet<String>());

    public static StateMonitor getInstance() {
        return INSTANCE;
    }

    public void watch(Type type, String deviceId, int channel) {
        mWatched.add(key(type, deviceId, channel));
    }

    public void unwatch(Type type, String deviceId, int channel) {
        mWatched.remove(key(type, deviceId, channel));
    }

    /**
     * For example, CLOUD_RECORD, "abc" and channel 1 give "CLOUD_RECORD/abc/1".
     */
    private static String key(Type type, String deviceId, int channel) {
        return type + "/" + deviceId + "/" + channel;
    }
}

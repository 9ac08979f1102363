/*
 * Tells by exact, case-sensitive name whether a platform command's call time is reported; only the
 * five names in the set pass.
 */
package com.velravik.analysis.google;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Platform commands whose call time is reported.
 */
public class PlatformInterfaceFilter {
    private static final Set<String> TRACKED = new HashSet<>(Arrays.asList(
            "UserLogin", "UserDeviceList", "GetDeviceAddedOnline", "GetCloudRecordList", "GetCloudRecordPlayInfo"));

    /**
     * A null or unlisted command name returns false.
     */
    public static boolean filter(String cmd) {
        return TRACKED.contains(cmd);
    }
}

/*
 * Turns one timed request result into a broadcast Intent with a fixed analytics action, so
 * whatever receiver is registered for that action does the actual reporting. Before sending, the
 * caller's numeric code is reduced to one of five type strings.
 */
package com.velravik.analysis.google;

import android.content.Intent;

import com.velravik.sdk.Velravik;

/**
 * Description : 埋点总处理
 */

public class AnalysisCenter {

    /**
     * Extra keys shared with the receiver; category, type, tag and time must match on both sides
     * or the values are lost.
     */
    private static final String EXTRA_CATEGORY = "category";
    private static final String EXTRA_TYPE = "type";
    private static final String EXTRA_TAG = "tag";
    private static final String EXTRA_TIME = "time";

    public static final String ACTION_PLATFORM_INTERFACE = "com.velravik.video.sdk.intent.Interface_Time_Analytics";
    public static final String ACTION_DNS_PARSE_SUCCESS = "success";
    public static final String ACTION_DNS_PARSE_FAILURE = "failure";
    public static final String ACTION_PLATFORM_NORMAL = "platform_normal";
    public static final String ACTION_PLATFORM_ERROR = "platform_error";
    public static final String ACTION_HTTP_ERROR = "http_error";

    /**
     * These codes get their own mapping below; 0 means a normal platform reply, and every other
     * unlisted value counts as a platform error.
     */
    private static final int DNS_PARSE_SUCCESS = -1002;
    private static final int DNS_PARSE_FAILURE = -1001;
    private static final int HTTP_ERROR = 500;

    /**
     * 上报接口耗时
     */
    public static void reportInterfaceTime(String category, int code, String tag, long time) {

        Intent intent = new Intent(ACTION_PLATFORM_INTERFACE);
        intent.putExtra(EXTRA_CATEGORY, category);

        // Example: code 500 gives type http_error and -1002 gives success, while -1, as sent when
        // the response could not be parsed, falls through to platform_error.
        if (code == DNS_PARSE_SUCCESS) {
            intent.putExtra(EXTRA_TYPE, ACTION_DNS_PARSE_SUCCESS);
        } else if (code == DNS_PARSE_FAILURE) {
            intent.putExtra(EXTRA_TYPE, ACTION_DNS_PARSE_FAILURE);
        } else if (code == 0) {
            intent.putExtra(EXTRA_TYPE, ACTION_PLATFORM_NORMAL);
        } else if (code == HTTP_ERROR) {
            intent.putExtra(EXTRA_TYPE, ACTION_HTTP_ERROR);
        } else {
            intent.putExtra(EXTRA_TYPE, ACTION_PLATFORM_ERROR);
        }

        intent.putExtra(EXTRA_TAG, tag);
        intent.putExtra(EXTRA_TIME, time);
        // Uses the context held by the SDK builder, so reports depend on that context having been
        // set up first.
        Velravik.get().getBuilder().getContext().sendBroadcast(intent);
    }

}

/*
 * Turns a push platform selection response into a result holding the array of platform codes from
 * its body.
 */
package com.velravik.sdk.platform.result.push;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.push.SelectPushPlatformResponse;

public class SelectPushPlatformResult extends PlatformApiResult<SelectPushPlatformResponse> {
    private int[] platform;

    /**
     * The push platforms the app should register with.
     */
    public int[] getPlatform() {
        return platform;
    }

    public SelectPushPlatformResult(SelectPushPlatformResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(SelectPushPlatformResponse response) {
        // A missing body or array gives an empty array, so getPlatform never returns null;
        // otherwise the response's own array is shared, not copied.
        platform = response.body != null && response.body.platform != null ? response.body.platform : new int[0];
    }
}

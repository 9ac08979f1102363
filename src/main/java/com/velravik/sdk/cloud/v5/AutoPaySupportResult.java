/*
 * Turns the auto-pay reply into one boolean.
 */
package com.velravik.sdk.cloud.v5;

import com.velravik.sdk.platform.base.PlatformApiResult;

public class AutoPaySupportResult extends PlatformApiResult<AutoPaySupportResponse> {
    private boolean support;

    public boolean isSupport() {
        return support;
    }

    public AutoPaySupportResult(AutoPaySupportResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(AutoPaySupportResponse response) {
        // Only enabled == 1 counts as supported. A missing body, or a value such as 0 or 2, gives
        // false.
        support = response.body != null && response.body.enabled == 1;
    }
}

/*
 * Maps each result code of a UserDeviceShare response to a UserDeviceShareResponseEntity, keeping
 * the response order so that the nth entry matches the nth Body.
 */
package com.velravik.sdk.platform.share;

import com.velravik.sdk.platform.base.PlatformApiResult;

import java.util.ArrayList;
import java.util.List;

public class UserDeviceShareResult extends PlatformApiResult<UserDeviceShareResponse> {
    private List<UserDeviceShareResponseEntity> shareDevicesResult;

    public List<UserDeviceShareResponseEntity> getShareDevicesResult() {
        return shareDevicesResult;
    }

    /**
     * Outcome of one share; isSuccessful when the platform returned code 0.
     */
    public static class UserDeviceShareResponseEntity {
        public boolean isSuccessful;
    }

    public UserDeviceShareResult(UserDeviceShareResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(UserDeviceShareResponse response) {
        // Assigned before the null check, so a missing body yields an empty list rather than null.
        shareDevicesResult = new ArrayList<>();
        if (response.body != null) {
            for (UserDeviceShareResponse.Body body : response.body) {
                UserDeviceShareResponseEntity entity = new UserDeviceShareResponseEntity();
                // Any non-zero code counts as failure. Example: codes [0, 3] give flags [true,
                // false].
                entity.isSuccessful = body.result == 0;
                shareDevicesResult.add(entity);
            }
        }
    }
}

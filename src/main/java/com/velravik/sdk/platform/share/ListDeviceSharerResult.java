/*
 * Turns a ListDeviceSharer response into DeviceSharedUserInfo objects, one per Body and in the
 * same order. The constructor calls createBy after the base constructor, and createBy always
 * assigns a fresh list. So once construction ends, getUserInfos returns a list, never null; a null
 * body gives an empty list.
 */
package com.velravik.sdk.platform.share;

import com.velravik.sdk.platform.base.PlatformApiResult;

import java.util.ArrayList;
import java.util.List;

public class ListDeviceSharerResult extends PlatformApiResult<ListDeviceSharerResponse> {
    private List<DeviceSharedUserInfo> userInfos;

    public List<DeviceSharedUserInfo> getUserInfos() {
        return userInfos;
    }

    /**
     * An account the own devices are shared with, and which devices.
     */
    public static class DeviceSharedUserInfo {
        private String userAccount;
        private String userAlias;
        private String headIconUrl;
        private List<String> deviceIdList;

        public String getUserAccount() {
            return userAccount;
        }

        public String getUserAlias() {
            return userAlias;
        }

        public String getHeadIconUrl() {
            return headIconUrl;
        }

        public List<String> getDeviceIdList() {
            return deviceIdList;
        }
    }

    public ListDeviceSharerResult(ListDeviceSharerResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(ListDeviceSharerResponse response) {
        userInfos = new ArrayList<>();
        if (response.body != null) {
            for (ListDeviceSharerResponse.Body body : response.body) {
                DeviceSharedUserInfo info = new DeviceSharedUserInfo();
                info.userAccount = body.user_name;
                info.userAlias = body.alias;
                info.headIconUrl = body.photo_url;
                // A null device_ids becomes an empty list, so callers can iterate without a null
                // check. user_name, alias and photo_url are copied as they are and may be null.
                // Example: entries with device_ids [a, b] and null give lists of size 2 and 0.
                info.deviceIdList = body.device_ids != null ? body.device_ids : new ArrayList<String>();
                userInfos.add(info);
            }
        }
    }
}

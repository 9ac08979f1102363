/*
 * Plain mutable holder that pairs a push token with the pipe, platform and app details it belongs
 * to. It has no logic, validation or defaults: every field starts null, and each getter returns
 * exactly what its setter last stored.
 */
package com.velravik.sdk.platform.entity.v5;

import com.velravik.sdk.platform.constant.push.PushPipe;

public class PushPlatformInfo {
    private String platformId;
    private String pushToken;
    private PushPipe pushPipe;
    private String intentUri;
    private String appPackageName;

    public String getPlatformId() {
        return platformId;
    }

    public void setPlatformId(String platformId) {
        this.platformId = platformId;
    }

    public String getPushToken() {
        return pushToken;
    }

    public void setPushToken(String pushToken) {
        this.pushToken = pushToken;
    }

    public PushPipe getPushPipe() {
        return pushPipe;
    }

    public void setPushPipe(PushPipe pushPipe) {
        this.pushPipe = pushPipe;
    }

    public String getIntentUri() {
        return intentUri;
    }

    public void setIntentUri(String intentUri) {
        this.intentUri = intentUri;
    }

    public String getAppPackageName() {
        return appPackageName;
    }

    public void setAppPackageName(String appPackageName) {
        this.appPackageName = appPackageName;
    }
}

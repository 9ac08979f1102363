/*
 * Cloud-expiry system message whose three public fields are filled by addCloudExpireMsgBody.
 */
package com.velravik.sdk.platform.message.system;

public class SdkCloudExpireSysMsg extends SdkBaseSysMsg {

    public String device_name;
    public String plan_name;
    public int trial_duration;
}

package com.velravik.cloud.constant;

/**
 * Intent extra keys of the cloud purchase screens.
 */
public class Constants {
    public static final String EXTRA_SERVICE_TYPE = "EXTRA_SERVICE_TYPE";
    public static final String EXTRA_DEVICE_NAME = "EXTRA_DEVICE_NAME";
    public static final String EXTRA_DEVICE_CLASS_CODE = "EXTRA_DEVICE_CLASS_CODE";
    public static final String EXTRA_USER_CLOUD_INFO = "EXTRA_USER_CLOUD_INFO";
}

/*
 * Holds host-name constants for platform services, written with no scheme, port or path, so
 * callers must supply those when building a URL.
 */
package com.velravik.sdk.platform.constant.url;

/**
 * 平台Host
 */
public class PlatformHost {
    /**
     * 设备策略控制
     */
    public static final String VIDEO_POLICY_SERVICE = "video-policy.platform.example";

    /**
     * 设备策略控制
     */
    public static final String CONN_POLICY_SERVICE = "app-conn-policy.platform.example";

    /**
     * Like the other hosts, a bare name with no scheme.
     */
    public static final String VIDEO_CMS = "video-cms.platform.example";

    /**
     * 文件资源
     */
    public static final String APP_BLOB_SERVICE = "app-blob.platform.example";

    /**
     * 人脸识别
     */
    public static final String FACE_DETECT_SERVICES = "";



}

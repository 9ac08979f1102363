/*
 * Holds request path templates for platform APIs, grouped by version. The v5 templates take the
 * client id through String.format and end in a token query parameter. The v3 and v4 paths carry no
 * query string and no placeholder.
 */
package com.velravik.sdk.platform.constant.url;

/**
 * 平台接口PATH
 */
public class PlatformServer {

  /**
   * The NO_TOKEN templates embed a fixed token value, so after the client id is formatted in they
   * are complete and need nothing appended.
   */
  public static final String API_V5_CLIENT_API_NO_TOKEN =
      "/v5/client?client_id=%1s&token=0.notoken";
  public static final String API_V5_OAUTH_NO_TOKEN = "/v5/oauth?client_id=%1s&token=0.notoken";
  public static final String API_V5_USER_NO_TOKEN = "/v5/user?client_id=%1s&token=0.notoken";

  /**
   * "%1s" is a plain string conversion with minimum width 1, so one argument fills it unchanged.
   * These templates end in "token=" with no value, so the token must be appended after formatting;
   * for example, String.format(API_V5_DEVICE, "abc") + "t1" gives
   * "/v5/device?client_id=abc&token=t1".
   */
  public static final String API_V5_IOT_DEVICE = "/v5/iot_user_device?client_id=%1s&token=";
  /**
   * The templates under /api/app/v5 use a longer prefix than the /v5 ones, so the two groups
   * cannot share a base path.
   */
  public static final String API_V5_IOT_DEVICE_V2 = "/api/app/v5/iot-user-device-v2?client_id=%1s&token=";

  public static final String API_V5_CLOUD = "/apiv5/dana_cloud_service?client_id=%1s&token=";

  public static final String API_V5_CLIENT_API = "/v5/client?client_id=%1s&token=";
  public static final String API_V5_DEVICE = "/v5/device?client_id=%1s&token=";
  public static final String API_V5_APP_BLOB = "/api/app/v5/blob?client_id=%1s&token=";
  public static final String API_V5_APP_FACE =
      "/api/app/v5/com/haique/ai?client_id=%1s&token=";//人脸识别
  public static final String API_V5_AIRLINK_SERIAL = "/v5/airlink/Serial?client_id=%1s&token=";
  public static final String API_V5_AIRLINK_GETRE = "/v5/airlink/regcode?client_id=%1s&token=";
  public static final String API_V5_AIRLINK_WIFIDEV = "/v5/airlink/GetDevices?client_id=%1s&token=";
  public static final String API_V5_PUSH = "/v5/push?client_id=%1s&token=";
  public static final String API_V5_USER = "/v5/user?client_id=%1s&token=";
  public static final String API_V5_OAUTH = "/v5/oauth?client_id=%1s&token=";
  public static final String API_V5_USER_MSG = "/v5/msg?client_id=%1s&token=";
  public static final String API_V5_DPAY = "/api/app/v5/dpay?client_id=%1s&token=";

  /**
   * These paths have no format placeholders, so any query parameters they need must be added by
   * the caller.
   */
  public static final String API_V3_USER = "/apiv3/user";
  public static final String API_V3_CLOUD = "/apiv3/dana_cloud_service";
  //v4 接口
  public static final String API_V4_USER_DEVICE = "/v4/user/device";
  public static final String API_V4_HOME = "/v4/user/home";
  public static final String API_V4_USER_MSG = "/v4/user/msg";
  public static final String API_V4_DEVICE = "/v4/iot_user_device";

}

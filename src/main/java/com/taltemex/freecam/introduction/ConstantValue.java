/*
 * Shared keys and codes for account and device screens: intent-style string keys, integer codes
 * choosing a forgot, register or reset flow, a search size, file suffixes and device feature
 * values.
 */
package com.taltemex.freecam.introduction;

public class ConstantValue {

    public static final String VERIFY_CODE = "VERIFY_CODE";
    public static final String VERIFY_TYPE = "VERIFY_TYPE";
    public static final String PHONE_CODE = "PHONE_CODE";
    public static final String USERNAME = "USERNAME";
    public static final String COUNTRYCODE = "COUNTRYCODE";
    public static final String DEVICE = "DEVICE";
    public static final String FAVORITES = "FAVORITES";
    public static final String NEW_FAVO_IMAGE_PATH = "NEW_FAVO_IMAGE_PATH";

    /**
     * 找回密码
     */
    public static final int FORGOT_EMAIL = 0; // 通过邮箱+验证码找回密码
    /**
     * Flow codes run 0 to 3 here and 4 for RESET_PASSWORD, so every value is distinct and a switch
     * can tell them apart.
     */
    public static final  int FORGOT_PHONE = 1;  // 通过手机号+验证码找回密码
    /**
     * 注册新用户
     */
    public static final int REGIST_EMAIL = 2; // 通过邮箱+验证码注册新用户
    public static final int REGIST_PHONE = 3;   // 通过手机号+验证码注册新用户
    /**
     * 重置密码
     */
    public static final int RESET_PASSWORD = 4;

    /**
     * 搜索设备长度
     */
    public static final int INIT_DEVICES_SIZE = 1000;


    /**
     * Extensions include the leading dot, so a file name is built by appending one, e.g. "clip" +
     * MP4 gives clip.mp4.
     */
    public interface Suffix {
        String MP4=".mp4";
        String PNG=".png";
        String JPEG=".jpg";
        String DNAV=".dnav";
    }

    /**
     * 设备功能值
     */
    public static final int DANAVIDEO_FEATURE_HAVE_ZOOM_LENS = 0x100E; //变焦镜头
    public static final int DANAVIDEO_FEATURE_HAVE_ENLARGING_LENS = 0x100F; //放大镜头
    public static final int DANAVIDEO_FEATURE_HAVE_PSP = 0x102A; //云台
    public static final int DANAVIDEO_FEATURE_HAVE_VISUALIZER = 0x1032;
}

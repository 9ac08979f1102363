/*
 * Key strings for saved login details, shared-device acceptance, the current device's id, type and
 * cid, navigation and login state, and whether new-version notices show; renaming a string loses
 * values stored under the old one.
 */
package com.taltemex.freecam.datamodel;

public class SPSaveData {

    public static final String ACCOUNT = "account";

    public static final String PASSWORD = "password";

    public static final String ISREMEMBERPWD = "remember_pwd";

    public static final String SQLNUMBER = "SQLNUMBER";

    public static final String ACCPET_SHARE_DEVICE = "accpet_share_device";
    public static final String ACCPET_SHARE_DEVICE_ID = "accpet_share_deviceId";

    public static final String DEV_ID = "device_id";
    public static final String DEV_TYPE = "device_type";
    public static final String DEVICE_CID = "device_cid";
    public static final String JUMP_FLAG = "jump_flag";
    public static final String LOGINSTATUS = "login_status";

    public static final String MAIN_GUIDE_MARK = "main_guide_mark";
    /**
     * These two keys are upper-case text, unlike most keys above, so lookups should use the
     * constant rather than retyped text.
     */
    public static final String IS_SHOW_NEW_FIRMWARE = "IS_SHOW_NEW_FIRMWARE";
    public static final String IS_SHOW_NEW_APP ="IS_SHOW_NEW_APP";
}

/*
 * Key strings for stored values such as user data, guide state, share acceptance and new app or
 * firmware versions; changing a key's text orphans values already saved under it.
 */
package com.taltemex.freecam.datamodel;

public class SPData {

    public static final String USERDATA = "user_data";
    public static final String MAINGUIDE = "main_guide";
    public static final String DEVICETYPE = "dev_type";
    public static final String ACCPETSHAREDEVICE = "accpetsharedevice";
    public static final String SQLVERSION = "SQLVERSION";
    public static final String SCREENSHOT = "screenshot";
    public static final String NEW_APP_VERSION = "NEW_APP_VERSION";
    public static final String NEW_FIRMWARE_VERSION = "NEW_FIRMWARE_VERSION";
    public static final String AIR_LINK_DATA = "air_link_data";

}

/*
 * Names device models as fixed strings; two entries carry a _test suffix and both Floodlight names
 * contain spaces, so comparisons must match the text exactly.
 */
package com.taltemex.freecam.datamodel;

public class DeviceModel {
    public static final String L800 = "L800_A"; // 无线联云：全频带
    public static final String L800S = "L800S"; // 无线联云：频点1，AP
    public static final String C290 = "C290i";    //C290i
    public static final String L800Test = "L800_test";     // 无线联云：全频带
    public static final String C290Test = "C290i_test";       //C290i
    public static final String Floodlight_cam = "Floodlight cam";
    public static final String Floodlight_cam_ls = "Floodlight cam LS";
}

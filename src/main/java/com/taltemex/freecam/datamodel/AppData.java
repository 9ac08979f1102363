/*
 * Holds mutable static flags and timing values shared across the process; any code may read or
 * reassign them, with no synchronization.
 */
package com.taltemex.freecam.datamodel;

public class AppData {
    public static boolean ISNEWVERSION = false; //是否有热更新
    public static boolean SYSTENMSG = false; //是否有系统消息
    public static boolean ALARMMSG = false; //系统报警消息
    public static String NEWVERSION;
    public static int DEVICE_INIT_TIME = 45;
    public static int DEVICE_RESTART_TIME = 40;
    public static int DEVICE_UPDATE_TIME = 300;
}

/*
 * Plain int constants, 1 to 4, for the colour, black-and-white and two automatic modes, passed as
 * numbers rather than enum values.
 */
package com.velravik.sdk.device.constant;

public class IcrMode {

    /**
     * 彩色
     */
    public static final int DANA_ICR_MODE_COLOR = 1;
    /**
     * 黑白
     */
    public static final int DANA_ICR_MODE_BW = 2;
    /**
     * 黑白自动
     */
    public static final int DANA_ICR_MODE_AUTO_BW = 3;
    /**
     * 自动彩色
     */
    public static final int DNNA_ICR_MODE_AUTO_COLOR = 4;
}

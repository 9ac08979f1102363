/*
 * Turns a millisecond count into a minutes:seconds string, adding a leading zero to each part
 * unless it already has two digits; 65000 gives "01:05".
 */
package com.taltemex.freecam.velravik.localfile;

public class FormatTimeUtil {
    public static String formatLongToTimeStr(int time) {
        int minute = time / 1000 / 60;
        String tmp;
        if (String.valueOf(minute).length() == 2) {
            tmp = "" + minute + ":";
        } else {
            tmp = "0" + minute + ":";
        }
        int second = time / 1000 % 60;
        if (String.valueOf(second).length() == 2) {
            return tmp + second;
        } else {
            return tmp + "0" + second;
        }
    }
}

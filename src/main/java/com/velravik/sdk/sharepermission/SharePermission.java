/*
 * Lists the share permission kinds with the numeric values that DevSharePermission entries are
 * matched against, and maps a number back to its constant.
 */
package com.velravik.sdk.sharepermission;

import java.lang.reflect.Field;

public enum SharePermission {

    LIVE_WATCH(10001),
    LIVE_TALK(10002),
    LIVE_CONTROL(10003),
    ALARM_PUSH(10004),
    DEV_SETTINGS(10005),
    CLOUD_RECORD(10006),
    SD_CARD_RECORD(10007),
    GARAGE_CONTROL(10008),
    VISITOR_CALL(10009)
    ;
    int value;

    SharePermission(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static SharePermission getSharePermission(int value){
        // getFields returns the public fields, which include every enum constant; each constant is
        // read reflectively and compared by value.
        Field[] fields = SharePermission.class.getFields();
        SharePermission pms;
        for (Field field : fields) {
            if (field != null && field.isEnumConstant() && field.getDeclaringClass() == SharePermission.class) {
                try {
                    pms = (SharePermission)field.get(null);
                    if(pms.value == value){
                        return pms;
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
        // An unknown value falls back to LIVE_WATCH, because the recursive call with LIVE_WATCH's
        // value matches on its first pass.
        return getSharePermission(LIVE_WATCH.value);
    }
}

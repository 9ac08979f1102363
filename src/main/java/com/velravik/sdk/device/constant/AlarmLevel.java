/*
 * Maps alarm levels 0 to 3 to enum constants and back, falling back to Close for any unknown
 * number.
 */
package com.velravik.sdk.device.constant;

import java.lang.reflect.Field;

public enum  AlarmLevel {
    Close(0),
    Low(1),
    Medium(2),
    High(3);


    private final int intVal;

    public int getIntVal(){
        return intVal;
    }
    private AlarmLevel(int intVal) {
        this.intVal = intVal;
    }

    public static AlarmLevel getAlarmLevel(int intVal){
        Class<AlarmLevel> cls = AlarmLevel.class;
        // Enum constants are public static fields, so scanning getFields and reading each one with
        // get(null) yields every constant.
        Field[] fields = cls.getFields();
        for (Field f : fields) {
            if (f != null && f.isEnumConstant()) {
                if (f.getDeclaringClass() == AlarmLevel.class) {
                    try {
                        AlarmLevel level = (AlarmLevel) f.get(null);
                        if ((level.getIntVal()) == intVal) {
                            return level;
                        }
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }

                }
            }
        }
        // With no match, recursing with Close's value 0 matches Close on the second pass; for
        // example getAlarmLevel(9) returns Close.
        return getAlarmLevel(Close.getIntVal());//默认返回CLOSE对象
    }

}

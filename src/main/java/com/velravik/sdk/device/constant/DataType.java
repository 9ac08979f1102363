/*
 * Numbers the five payload kinds 1 to 5 and converts an incoming number back to a DataType.
 */
package com.velravik.sdk.device.constant;

import java.lang.reflect.Field;

public enum DataType {
    AUDIO_DATA(1),
    VIDEO_DATA(2),
    PIC_DATA(3),
    EXTEND_DATA(4),
    DANA_DATA(5);

    private final int intVal;

    private DataType(int value) {
        intVal = value;
    }

    public int intVal() {
        return intVal;
    }

    public static DataType getDataType(int dataType) {
        Class<DataType> cls = DataType.class;
        Field[] fields = cls.getFields();
        // Linear scan over the public enum fields, where the first constant with a matching intVal
        // wins. Any value outside 1 to 5 returns null instead of throwing, so callers must check
        // the result.
        for (Field f : fields) {
            if (f.getDeclaringClass() == DataType.class) {
                if (f.isEnumConstant()) {
                    try {
                        DataType dt = (DataType) f.get(null);
                        if ((dt.intVal()) == dataType) {
                            return dt;
                        }
                    } catch (IllegalAccessException e) {

                        e.printStackTrace();
                        return null;
                    }
                }
            }
        }
        return null;
    }
}

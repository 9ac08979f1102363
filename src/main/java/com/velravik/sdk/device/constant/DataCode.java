/*
 * Numbers video codecs from 1, audio formats from 101 and picture-related codes from 200, and maps
 * a number back to its constant.
 */
package com.velravik.sdk.device.constant;

import java.lang.reflect.Field;

public enum DataCode {
    H264(1),
    MPEG(2),
    MJPEG(3),
    H265(4),
    H265_HISILICON(5),
    MJPEG_DIFT(6),
    G711A(101),
    ULAW(102),
    G711U(103),
    PCM(104),
    ADPCM(105),
    G721(106),
    G723(107),
    G726_16(108),
    G726_24(109),
    G726_32(110),
    G726_40(111),
    AAC(112),
    JPG(200),
    PCM_NOT_CONVERT_G711A(201);

    private final int intVal;

    private DataCode(int value) {
        intVal = value;
    }

    public int intVal() {
        return intVal;
    }

    public static DataCode getDataCode(int code) {
        Class<DataCode> cls = DataCode.class;
        Field[] fields = cls.getFields();
        // Each enum constant is read with get(null) from the public fields and compared by intVal.
        // Codes in the gaps, such as 7 or 150, fall through to null, and an access failure also
        // returns null.
        for (Field f : fields) {
            if (f.getDeclaringClass() == DataCode.class) {
                if (f.isEnumConstant()) {
                    try {
                        DataCode dt = (DataCode) f.get(null);
                        if ((dt.intVal()) == code) {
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

/*
 * Numbers four image orientations 0 to 3 and converts a number back to its constant.
 */
package com.velravik.sdk.device.constant;

import java.lang.reflect.Field;

public enum FlipType {
    UPRIGHT(0),
    HORIZONTAL(1),
    VERTICAL(2),
    TURN180(3);

    /**
     * Package-private rather than private, so classes in this package can read num directly.
     */
    final int num;

    private FlipType(int value) {
        num = value;
    }

    public int intVal() {
        return num;
    }

    public static FlipType getFlipType(int value) {
        Class<FlipType> cls = FlipType.class;
        Field[] fields = cls.getFields();
        // Returns the constant whose value matches; numbers other than 0 to 3 and reflection
        // failures return null.
        for (Field f : fields) {
            if (f.getDeclaringClass() == FlipType.class) {
                if (f.isEnumConstant()) {
                    try {
                        FlipType ft = (FlipType) f.get(null);
                        if ((ft.intVal()) == value) {
                            return ft;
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

/*
 * Part of the camera stand-in (the device library's native side): reads and fills the fields of
 * the SDK's request and response objects by name, the way the native library does through JNI.
 */
package standin.device;

import java.lang.reflect.Field;

final class Jni {

    private Jni() {
    }

    private static Field field(Object object, String name) {
        for (Class<?> c = object.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException ignored) {
            }
        }
        return null;
    }

    static Object get(Object object, String name) {
        Field f = field(object, name);
        try {
            return f == null ? null : f.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static int getInt(Object object, String name) {
        Object value = get(object, name);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    static long getLong(Object object, String name) {
        Object value = get(object, name);
        return value instanceof Number ? ((Number) value).longValue() : 0L;
    }

    /**
     * Sets the field when the object has it; returns whether it had.
     */
    static boolean set(Object object, String name, Object value) {
        Field f = field(object, name);
        if (f == null) {
            return false;
        }
        try {
            f.set(object, value);
            return true;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}

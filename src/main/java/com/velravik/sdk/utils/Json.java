/*
 * Holds the SDK's single Json instance, a GsonImpl created on first get. The method is
 * synchronized, so concurrent first calls share one instance.
 */
package com.velravik.sdk.utils;

/**
 * JSON conversion used by the SDK.
 */
public abstract class Json {
    private static Json json;

    public static synchronized Json get() {
        if (json == null) {
            json = new GsonImpl();
        }
        return json;
    }

    public abstract String toJson(Object src);

    public abstract <T> T toObject(String json, Class<T> clazz);
}

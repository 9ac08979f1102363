package com.velravik.cloud.utils;

import java.io.UnsupportedEncodingException;

public class EncodingUtils {

    /** The text in the named charset, or in the default one when that charset is unknown. */
    public static byte[] getBytes(String data, String charset) {
        try {
            return data.getBytes(charset);
        } catch (UnsupportedEncodingException e) {
            return data.getBytes();
        }
    }
}

/*
 * Static logging facade in which every level method, for each argument shape, returns -1 without
 * writing anything. Beside these sit helpers that stamp a message with the local time, join
 * varargs into one string and find a calling class name. A zip stream field receives lines only
 * through compressZip.
 */
package com.velravik.cloud.utils;

import java.io.FileOutputStream;
import java.util.Date;
import java.util.zip.ZipOutputStream;

public class LogUtil {

    public static final boolean isPrint = false;
    private static ZipOutputStream outputStream = null;
    private static FileOutputStream fos = null;
    private LogUtil() {
    }

    public static String formatMsg(String str) {
        // Appends " ---- " and the current time in the device's locale format, so "boot done"
        // becomes "boot done ---- " followed by the date text.
        Date date = new Date(System.currentTimeMillis());
        return str + " ---- " + date.toLocaleString();
    }


    public static int v(String msg) {
        return -1;
    }

    public static int d(String msg) {
        return -1;
    }

    public static int i(String msg) {
        return -1;
    }

    public static int w(String msg) {
        return -1;
    }

    public static int e(String msg) {
        return -1;
    }


    public static int v(Object msg) {
        return -1;
    }

    public static int d(Object msg) {
        return -1;
    }

    public static int i(Object msg) {
        return -1;
    }

    public static int w(Object msg) {
        return -1;
    }

    public static int e(Object msg) {
        return -1;
    }

    public static int v(String tag, String msg) {
        return -1;
    }

    public static int d(String tag, String msg) {
        return -1;
    }

    public static int i(String tag, String msg) {
        return -1;
    }

    public static int w(String tag, String msg) {
        return -1;
    }

    public static int e(String tag, String msg) {
        return -1;
    }

    public static int v(String tag, Object... msg) {
        return -1;
    }

    public static int d(String tag, Object... msg) {
        return -1;
    }

    public static int i(String tag, Object... msg) {
        return -1;
    }

    public static int w(String tag, Object... msg) {
        return -1;
    }

    public static int e(String tag, Object... msg) {
        return -1;
    }

    /**
     * Joins each non-null argument's toString with a trailing space, so ("a", null, 3) gives "a 3
     * "; a null or empty array gives the empty string.
     */
    private static String getLogMessage(Object... msg) {
        if (msg != null && msg.length > 0) {
            StringBuilder builder = new StringBuilder();
            for (Object obj : msg) {
                if (msg != null && obj != null) {
                    builder.append(obj.toString()).append(' ');
                }
            }
            String logMessage = builder.toString();
            return logMessage;
        }
        return "";
    }

    public static int v(String tag, String msg, Throwable tr) {
        return -1;
    }

    public static int d(String tag, String msg, Throwable tr) {
        return -1;
    }

    public static int i(String tag, String msg, Throwable tr) {
        return -1;
    }

    public static int w(String tag, String msg, Throwable tr) {
        return -1;
    }

    public static int e(String tag, String msg, Throwable tr) {
        return -1;
    }


    public static int v(Object tag, String msg) {
        return -1;
    }

    public static int d(Object tag, String msg) {
        return -1;
    }

    public static int i(Object tag, String msg) {
        return -1;
    }

    public static int w(Object tag, String msg) {
        return -1;
    }

    public static int e(Object tag, String msg) {
        return -1;
    }


    private static String getRunClassName() {
        // Index 4 reads a fixed frame depth, so the class found depends on how many calls lie
        // between the caller and this method; adding or removing a wrapper call changes which
        // frame is read.
        String className = Thread.currentThread().getStackTrace()[4].getClassName();
        // The +1 drops the package: "com.a.b.Foo" has its last dot at 7, so the substring starts
        // at 8 and gives "Foo"; a name without a dot gives -1+1=0 and is returned whole.
        int lastIndex = className.lastIndexOf('.') + 1;
        return className.substring(lastIndex);
    }

    private static final boolean SAVE_LOG = false;

    public static void initZip(String userName, String password) {
    }

    public static void compressZip( String content) {

        // Writes nothing while the stream is null; otherwise each line is UTF-8 encoded with a
        // trailing newline, and any write error is printed and swallowed.
        if (outputStream != null) {
            try {
                outputStream.write((content + '\n').getBytes("utf-8"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void uninitZip() {
    }
}

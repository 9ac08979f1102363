/*
 * Wraps android.util.Log so that nothing is logged unless the public isDebug flag is true. Calls
 * then return Log's result, or 1 for the split overloads, and -1 when the flag is off or a checked
 * argument is null. Overloads differ in where the tag comes from: the calling class's simple name
 * read from the stack, a given string, or an object's class simple name. The tag-and-string
 * overloads split long text into 1000-character pieces, varargs overloads join values with spaces,
 * and the WithMethodStack variants log the call path. writeFile appends debug lines to a fixed
 * file on external storage.
 */
package com.velravik.sdk.utils;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * @hide
 */
public final class LogUtil {

    /**
     * Public and not synchronized; callers set it directly and every method below reads it.
     */
    public static boolean isDebug = false;

    private LogUtil() {
    }

    private static boolean isDebug() {
        return isDebug;
    }

    /**
     * The fixed index 4 counts frames from the stack capture down to the caller, so this works
     * only when it is called directly from a one-argument logging method that the caller invoked
     * directly; one more wrapper frame would yield the wrong class. The package is stripped, e.g.
     * a.b.Foo becomes Foo, and a name without dots stays whole because lastIndexOf gives -1.
     */
    private static String getRunClassName() {
        StackTraceElement[] trace = Thread.currentThread().getStackTrace();
        String className = trace[4].getClassName();
        int lastDotIndex = className.lastIndexOf('.') + 1;
        return className.substring(lastDotIndex);
    }

    /**
     * The one-argument overloads take the tag from the calling class; a null message logs nothing
     * and returns -1.
     */
    public static int v(String message) {
        return isDebug() && message != null ? Log.v(getRunClassName(), message) : -1;
    }

    public static int d(String message) {
        return isDebug() && message != null ? Log.d(getRunClassName(), message) : -1;
    }

    public static int i(String message) {
        return isDebug() && message != null ? Log.i(getRunClassName(), message) : -1;
    }

    public static int w(String message) {
        return isDebug() && message != null ? Log.w(getRunClassName(), message) : -1;
    }

    public static int e(String message) {
        return isDebug() && message != null ? Log.e(getRunClassName(), message) : -1;
    }

    /**
     * Object versions log message.toString() with the same calling-class tag.
     */
    public static int v(Object message) {
        return isDebug() && message != null ? Log.v(getRunClassName(), message.toString()) : -1;
    }

    public static int d(Object message) {
        return isDebug() && message != null ? Log.d(getRunClassName(), message.toString()) : -1;
    }

    public static int i(Object message) {
        return isDebug() && message != null ? Log.i(getRunClassName(), message.toString()) : -1;
    }

    public static int w(Object message) {
        return isDebug() && message != null ? Log.w(getRunClassName(), message.toString()) : -1;
    }

    public static int e(Object message) {
        return isDebug() && message != null ? Log.e(getRunClassName(), message.toString()) : -1;
    }

    /**
     * With two String arguments Java picks these overloads over the Object-tag and varargs ones,
     * so the message goes through separateLog and is split when long; the tag is not checked for
     * null here.
     */
    public static int v(String tag, String message) {
        return isDebug() && message != null ? separateLog(message, tag, "v") : -1;
    }

    public static int d(String tag, String message) {
        return isDebug() && message != null ? separateLog(message, tag, "d") : -1;
    }

    public static int i(String tag, String message) {
        return isDebug() && message != null ? separateLog(message, tag, "i") : -1;
    }

    public static int w(String tag, String message) {
        return isDebug() && message != null ? separateLog(message, tag, "w") : -1;
    }

    public static int e(String tag, String message) {
        return isDebug() && message != null ? separateLog(message, tag, "e") : -1;
    }

    /**
     * Chosen when the values after the tag are not a single String; getLogMessage joins them, so a
     * null array or all-null values log an empty string instead of returning -1.
     */
    public static int v(String tag, Object... messages) {
        return isDebug() ? Log.v(tag, getLogMessage(messages)) : -1;
    }

    public static int d(String tag, Object... messages) {
        return isDebug() ? Log.d(tag, getLogMessage(messages)) : -1;
    }

    public static int i(String tag, Object... messages) {
        return isDebug() ? Log.i(tag, getLogMessage(messages)) : -1;
    }

    public static int w(String tag, Object... messages) {
        return isDebug() ? Log.w(tag, getLogMessage(messages)) : -1;
    }

    public static int e(String tag, Object... messages) {
        return isDebug() ? Log.e(tag, getLogMessage(messages)) : -1;
    }

    /**
     * Each non-null value is followed by one space and null values are skipped, e.g. ("a", null,
     * 3) gives "a 3 " with a trailing space.
     */
    private static String getLogMessage(Object... messages) {
        String logStr = "";
        if (messages != null && messages.length > 0) {
            StringBuilder builder = new StringBuilder("");
            for (Object message : messages) {
                if (messages != null && message != null) {
                    builder.append(message.toString());
                    builder.append(' ');
                }
            }
            logStr = builder.toString();
        }
        return logStr;
    }


    /**
     * The Throwable overloads also require a non-null tag before anything is logged.
     */
    public static int v(String tag, String message, Throwable tr) {
        return isDebug() && message != null && tag != null ? Log.v(tag, message, tr) : -1;
    }

    public static int d(String tag, String message, Throwable tr) {
        return isDebug() && message != null && tag != null ? Log.d(tag, message, tr) : -1;
    }

    public static int i(String tag, String message, Throwable tr) {
        return isDebug() && message != null && tag != null ? Log.i(tag, message, tr) : -1;
    }

    public static int w(String tag, String message, Throwable tr) {
        return isDebug() && message != null && tag != null ? Log.w(tag, message, tr) : -1;
    }

    public static int e(String tag, String message, Throwable tr) {
        return isDebug() && message != null && tag != null ? Log.e(tag, message, tr) : -1;
    }

    /**
     * The tag is the simple class name of tagObject, which is empty for an anonymous class.
     */
    public static int v(Object tagObject, String message) {
        return isDebug() && tagObject != null && message != null ? Log.v(tagObject.getClass().getSimpleName(), message) : -1;
    }

    public static int d(Object tagObject, String message) {
        return isDebug() && tagObject != null && message != null ? Log.d(tagObject.getClass().getSimpleName(), message) : -1;
    }

    public static int i(Object tagObject, String message) {
        return isDebug() && tagObject != null && message != null ? Log.i(tagObject.getClass().getSimpleName(), message) : -1;
    }

    public static int w(Object tagObject, String message) {
        return isDebug() && tagObject != null && message != null ? Log.w(tagObject.getClass().getSimpleName(), message) : -1;
    }

    public static int e(Object tagObject, String message) {
        return isDebug() && tagObject != null && message != null ? Log.e(tagObject.getClass().getSimpleName(), message) : -1;
    }


    /*---------------- method stack --------------*/
    public static int vWithMethodStack(String tag, String message) {
        // The new Throwable is never thrown; it only captures the current stack, so the log shows
        // the message followed by the call path to this point.
        return isDebug() ? Log.v(tag, Log.getStackTraceString(new Throwable(message))) : -1;
    }

    public static int dWithMethodStack(String tag, String message) {
        return isDebug() ? Log.d(tag, Log.getStackTraceString(new Throwable(message))) : -1;
    }

    public static int iWithMethodStack(String tag, String message) {
        return isDebug() ? Log.i(tag, Log.getStackTraceString(new Throwable(message))) : -1;
    }

    public static int wWithMethodStack(String tag, String message) {
        return isDebug() ? Log.w(tag, Log.getStackTraceString(new Throwable(message))) : -1;
    }

    public static int eWithMethodStack(String tag, String message) {
        return isDebug() ? Log.e(tag, Log.getStackTraceString(new Throwable(message))) : -1;
    }

    /*---------------- end method stack --------------*/

    private static int separateLog(String message, String tag, String level) {
        // long messages are logged in chunks of 1000 characters
        int max_str_length = 1000;
        String result = message;
        // e.g. a 2500-character message goes out as 1000, 1000 and 500; a message of exactly 1000
        // characters, or an empty one, gives a single call. A level other than v, d, i, w or e
        // logs nothing yet still returns 1.
        while (result.length() > max_str_length) {
            String temp = result.substring(0, max_str_length);
            if (level.equalsIgnoreCase("i")) {
                Log.i(tag, temp);
            } else if (level.equalsIgnoreCase("d")) {
                Log.d(tag, temp);
            } else if (level.equalsIgnoreCase("e")) {
                Log.e(tag, temp);
            } else if (level.equalsIgnoreCase("v")) {
                Log.v(tag, temp);
            } else if (level.equalsIgnoreCase("w")) {
                Log.w(tag, temp);
            }
            result = result.substring(max_str_length);
        }
        if (level.equalsIgnoreCase("i")) {
            Log.i(tag, result);
        } else if (level.equalsIgnoreCase("d")) {
            Log.d(tag, result);
        } else if (level.equalsIgnoreCase("e")) {
            Log.e(tag, result);
        } else if (level.equalsIgnoreCase("v")) {
            Log.v(tag, result);
        } else if (level.equalsIgnoreCase("w")) {
            Log.w(tag, result);
        }
        return 1;
    }


    /**
     * Runs only in debug mode; each message is appended with a newline to one file at the root of
     * external storage, which is created first when missing, and the writer is closed in finally
     * even when the append fails. Errors are only printed.
     */
    public static void writeFile(String message) {
        if (LogUtil.isDebug()) {
            String path = Environment.getExternalStorageDirectory() + File.separator + "ipcLog.txt";
            File file = new File(path);
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            try {
                FileWriter writer = new FileWriter(path, true);
                try {
                    writer.append(message);
                    writer.append("\n");
                    writer.flush();
                } finally {
                    writer.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }
}

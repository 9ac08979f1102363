/*
 * Sends SDK debug output to logcat and appends timestamped command entries to a daily text file.
 * Two public setters turn command and data logging on and off; the byte-array dump follows
 * debug_array. File writing follows reportJourney, which starts true. Each file write finds the
 * storage directory through the context held by SdkManager, creates the file for the current date
 * if needed, and appends one tab-separated line.
 */
package com.velravik.sdk.device.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.velravik.sdk.device.SdkManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * des : 调试日志输出
 */
public class LogTool {

    /**
     * These are the logcat tags; the command and error paths share the first one.
     */
    private static final String LOG_CMD = "Velravik-JNI-CMD";
    private static final String LOG_DATA = "Velravik-JNI-DATA";

    /**
     * One switch controls both logCmd at info level and logError at error level.
     */
    public static boolean debug_cmd = false;

    public static final void setDebugCmd(boolean debug) {
        LogTool.debug_cmd = debug;
    }

    private static boolean debug_data = false;

    private static boolean debug_array = false;

    public static final void setDebugData(boolean debug) {
        LogTool.debug_data = debug;
    }

    public static final void logCmd(String log) {
        if (debug_cmd) {
            Log.i(LOG_CMD, log);
        }
    }

    /**
     * 数据调试日志
     */
    public static final void logData(String log) {
        // Data logs go out at error level, even though they are debug output.
        if (debug_data) {
            Log.e(LOG_DATA, log);
        }
    }

    /**
     * 记录Error级别的调试日志
     */
    public static void logError(String log) {

        if (debug_cmd) {
            Log.e(LOG_CMD, log);
        }

    }

    private static boolean reportJourney = true;

    /**
     * 将Cmd请求的对应时间写入日志文件
     */
    public static void reportCmdJourney(String message) {
        // reportJourney starts true and no method here changes it, so each call reaches the file
        // writer.
        if (reportJourney) {
            writeJourEventLog(message);
        }
    }

    /**
     * 保存 Cmd 日志
     */
    public static void writeJourEventLog(String journeyMessage) {
        // A single timestamp chooses the day's file and stamps the line, so an entry made just
        // before midnight stays in the file for its own date.
        long curTime = System.currentTimeMillis();
        File logFile = getLogFile(curTime);
        // The result is null when no context is set or the file cannot be created; the entry is
        // then dropped without notice.
        if (logFile == null) {
            return;
        }
        try {
            // Opening the FileWriter with true appends, so earlier entries in the day's file are
            // kept.
            FileWriter fileWriter = new FileWriter(logFile, true);
            PrintWriter printWriter = new PrintWriter(fileWriter);
            // In SimpleDateFormat, "SS" is milliseconds padded to at least two digits, so 7 ms
            // prints as 07 and 123 ms as 123.
            printWriter.append(formatTime(curTime, "yyyy-MM-dd HH:mm:ss:SS"));
            printWriter.append("\t");
            printWriter.append(journeyMessage);
            printWriter.append("\n");
            // Closing the PrintWriter flushes the line and closes the FileWriter beneath it.
            printWriter.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each byte is written as a signed decimal followed by a space, so 0xFF appears as "-1 ". The
     * text is flushed to logcat once it reaches 100 characters. The remainder is then logged,
     * which is an empty line for an empty buffer.
     */
    public static void logArray(byte[] buffer) {
        if (debug_array) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < buffer.length; i++) {
                builder.append((buffer[i]) + " ");
                // 以100个单位输出
                if (builder.length() >= 100) {
                    Log.d(LOG_DATA, builder.toString());
                    builder = new StringBuilder();
                }
            }

            Log.d(LOG_DATA, builder.toString());
        }
    }

    private static final String SUFFIX = ".txt";
    private static final String JOURNEY_DIR = "CmdJourney";

    @SuppressLint("NewApi")
    private static String getSaveDirPath() {
        // The context comes from SdkManager; until it is set, the method returns null and no file
        // is written.
        Context mContext = SdkManager.get().getContext();

        if (mContext == null) return null;
        String bugLogDir;

        // External storage is used when it is mounted or not removable; otherwise the app's
        // internal files directory is used. In both cases the path ends in <package>/CmdJourney.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
                || !Environment.isExternalStorageRemovable()) {
            // 有外存储卡 || 外存储卡不可移除，使用外存储卡
            bugLogDir = Environment.getExternalStorageDirectory().getAbsoluteFile() + File.separator + mContext.getPackageName() + File.separator + JOURNEY_DIR;
        } else {
            // 无外SD卡 且 外SD卡可移除，则使用内部存储
            bugLogDir = "" + mContext.getFilesDir().getAbsolutePath() + File.separator + mContext.getPackageName() + File.separator + JOURNEY_DIR;
        }

        File logDir = new File(bugLogDir);
        if (!logDir.exists() || !logDir.isDirectory()) {
            // The result of mkdirs is not checked. If the directory is missing, createNewFile in
            // getLogFile throws an IOException and the log file comes back null.
            logDir.mkdirs();
        }
        return bugLogDir;
    }

    private static File getLogFile(long curTime) {
        String saveDirPath = getSaveDirPath();
        File logFile = null;
        if (saveDirPath != null) {
            // The name is the date pattern plus "-Cmd_Journey.txt", which gives one file per
            // calendar day.
            logFile = new File(saveDirPath, formatTime(curTime, "yyyy-MM-dd") + "-Cmd_Journey" + SUFFIX);
            // A file is created only if it is missing or the path is not a regular file. If
            // creation fails, the method returns null.
            if (!logFile.exists() || !logFile.isFile()) {
                try {
                    logFile.createNewFile();
                } catch (IOException e) {
                    logFile = null;
                }
            }
        }
        return logFile;
    }

    private static String formatTime(long timeInMills, String format) {
        // A new formatter is made on each call, so no SimpleDateFormat instance is shared between
        // threads.
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        return formatter.format(new Date(timeInMills));
    }
}

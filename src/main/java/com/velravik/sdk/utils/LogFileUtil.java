/*
 * Appends timestamped messages to one text file per day under the app's package name and a Log
 * directory, but only after openSaveFile(true) has been called, since the switch starts off. Every
 * method that reads or writes the switch, and each save, locks on the class, so concurrent saves
 * never interleave within the file.
 */
package com.velravik.sdk.utils;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LogFileUtil {

    private static boolean openSaveFile = false;


    public static synchronized void openSaveFile(boolean openSaveFile) {
        LogFileUtil.openSaveFile = openSaveFile;
    }

    public static synchronized boolean getSaveFileStatus() {
        return openSaveFile;
    }

    @SuppressWarnings("ResultOfMethodCallIgnored")
    public static synchronized void saveLog(Context context, String message) {
        if (openSaveFile) {
            PrintWriter pw = null;
            FileWriter logWriter = null;
            try {
                String fileName = getFileName();
                String dir = getSaveDirPath(context);
                String path = dir + File.separator + fileName;
                logWriter = new FileWriter(path, true);
                pw = new PrintWriter(new BufferedWriter(logWriter));
                pw.write(getCurrentTime() + "------");
                pw.write(message);
                pw.write("\n");
                // Flushed here so the buffered text reaches the file before the writers are closed
                // in finally.
                pw.flush();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (logWriter != null) {
                    try {
                        logWriter.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (pw != null) {
                    pw.close();
                }
            }
        }
    }

    private static String getSaveDirPath(Context context) {
        String path = null;
        if (context != null) {
            // External storage is used when it is mounted or not removable, otherwise the internal
            // files directory; the directories are created when missing.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) ||
                    !Environment.isExternalStorageRemovable()) { // 有扩展卡
                path = Environment.getExternalStorageDirectory().getAbsoluteFile() + File.separator + context.getPackageName() + File.separator + LOG_DIR;
            } else {    // 没有扩展卡
                path = context.getFilesDir().getAbsolutePath() + File.separator + context.getPackageName() + File.separator + LOG_DIR;
            }

            File dir = new File(path);
            if (!dir.exists() || !dir.isDirectory()) {    // 文件夹不存在则创建该文件夹
                dir.mkdirs();
            }

        }
        return path;
    }

    private static final String LOG_DIR = "Log";

    /**
     * The date is read from the clock on every call, so a save just after midnight starts a new
     * file.
     */
    public static String getFileName() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        return formatter.format(date) + ".txt";
    }

    public static String getCurrentTime() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return formatter.format(date);
    }


}

/*
 * Appends timestamped log lines to a per-day file, doing all file work on one background handler
 * thread. The constructor registers itself as the settings' change listener and opens the file;
 * write, change and changeTimeZone each post a task to that thread, so writes, reopens and
 * time-zone switches run in posting order. A new day, a write failure or a settings change reopens
 * the writer, and about once an hour old dated files are pruned.
 */
package com.lordario;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class WriteToFile implements LogChange{

    Settings settings;
    File dir;
    File file;
    FileWriter fileWriter;
    BufferedWriter bufWriter;
    boolean isInited;
    HandlerThread thread = new HandlerThread("LogToFile");
    Handler handler;
    SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
    SimpleDateFormat fileDateFormat = new SimpleDateFormat("yyyyMMdd");
    long clock;
    String fileDate;

    public WriteToFile(Settings settings) {
        this.settings = settings;
        settings.change = this;
        // This first init runs on the caller's thread; with an empty logDir, isInited stays false
        // and write drops messages until a later reopen succeeds.
        init();
        thread.start();
        handler= new Handler(thread.getLooper());
        clock = System.currentTimeMillis();
    }

    private void init(){
        if(!TextUtils.isEmpty(settings.logDir)){
            dir = new File(settings.logDir);
            if(!dir.exists()){
                dir.mkdirs();
            }
            try {
                if (bufWriter != null) {
                    bufWriter.close();
                }
                if (fileWriter != null) {
                    fileWriter.close();
                }
            } catch (IOException e) {
            }
            try {
                fileDate = fileDateFormat.format(System.currentTimeMillis());
                // Names are the yyyyMMdd day followed by the configured name, so with defaults a
                // file is eight digits plus SLog.txt.
                file = new File(dir,fileDate+ settings.fileName);
                // Append mode keeps earlier lines when the same day's file is reopened.
                fileWriter = new FileWriter(file,true);
                bufWriter = new BufferedWriter(fileWriter);
                isInited = true;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public void write(final String tag, final String msg){

        if(isInited) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    long nowtime = System.currentTimeMillis();
                    // A formatted day that differs from fileDate rolls over to a new file on the
                    // first write after midnight.
                    if(!TextUtils.equals(fileDateFormat.format(nowtime),fileDate)){
                        init();
                    }
                    String message = timeFormat.format(nowtime) + " " + tag +":"+ msg;
                    try {
                        bufWriter.write(message);
                        bufWriter.newLine();
                        bufWriter.flush();
                    } catch (Exception e) {
                        e.printStackTrace();
                        try {
                            if (bufWriter != null) {
                                bufWriter.close();
                            }
                            if (fileWriter != null) {
                                fileWriter.close();
                            }
                            init();
                        } catch (IOException ex) {
                        }
                    }
                    // Pruning runs at most once per 3,600,000 ms and only from inside a write, so
                    // an idle logger never prunes.
                    if(nowtime-clock>1000*60*60){
                        clock = nowtime;
                        delFileBefore();
                    }
                }
            });


        }
    }

    /**
     * Removes files in logDir that end with the configured name, match a dated name's length, and
     * sort at or before the cutoff name. Because yyyyMMdd prefixes sort in date order, saveDay 3
     * keeps today and the two previous days and deletes the rest.
     */
    public void delFileBefore() {
        File  file = new File(settings.logDir);
        if (!file.exists()) {
            return;
        }
        String needDelFiel = fileDateFormat.format(getDateBefore());
        File[] files = file.listFiles();
        if (files == null || files.length == 0) {
            return;
        }

        for (File f : files) { //遍历文件
            //循环删除
            if (f.getName().endsWith(settings.fileName)
                    && f.getName().length() == (needDelFiel + settings.fileName).length()
                    && f.getName().compareTo(needDelFiel+ settings.fileName) <= 0) {
                f.delete();
            }
        }
    }

    private Date getDateBefore() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // A lenient Calendar rolls a day below 1 back into the previous month, so the cutoff stays
        // a valid date near a month's start.
        calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) - settings.saveDay);
        return calendar.getTime();
    }

    @Override
    public void change() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                init();
            }
        });
    }

    /**
     * Both formatters switch to the current default zone before the reopen, so file dates and line
     * times follow the new zone.
     */
    @Override
    public void changeTimeZone() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                timeFormat.setTimeZone(TimeZone.getDefault());
                fileDateFormat.setTimeZone(TimeZone.getDefault());
                init();
            }
        });
    }
}

/*
 * Collects SDK log lines either by appending them to a per-day text file or by keeping the newest
 * 2000 in memory, chosen by a flag on the single instance that starts in file mode. insert feeds
 * both modes. In file mode report writes a marker line to the day's file. In memory mode report
 * later copies the buffer, splits it into numbered chunks and sends each one as a query parameter
 * of an asynchronous GET request, after which clear empties the buffer. The reporting flag, set
 * under the instance lock, stops new lines from being buffered between that copy and the clear.
 */
package com.velravik.sdk.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.http.okhttp.intercept.log.DefaultHttpLogInterceptor;
import com.velravik.sdk.http.okhttp.okhttpclient.OkHttpClientFactory;
import com.velravik.sdk.http.okhttp.okhttpclient.OkHttpClientType;
import com.velravik.sdk.http.okhttp.okhttpwraper.LoggerOkHttpClient;
import com.velravik.sdk.netstate.util.NetStateBaseUtil;
import com.velravik.sdk.platform.cache.UserCache;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import rx.Observable;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * One shared instance holds every mutable field below; insert, clear, report and the copy step
 * inside the delayed task all lock on it.
 */
public class LogCacheReportUtil {
    /**
     * Volatile so the unlocked first check in getInstance sees a fully built instance.
     */
    private static volatile LogCacheReportUtil mInstance;

    /**
     * Memory-mode buffer with the oldest line at the head; every access holds the instance lock,
     * and report works on a copy of it.
     */
    private LinkedList<String> mLogCacheList = new LinkedList<>();

    /**
     * Buffer capacity: once the buffer holds 2000 lines, each new line pushes out the oldest one.
     */
    private static int DEFAULT_SIZE = 2000;

    /**
     * True from the moment a delayed upload copies the buffer until clear runs; volatile because
     * isReporting reads it without taking the lock.
     */
    private volatile boolean isReporting = false;

    /**
     * Created on the first upload and reused for every later one.
     */
    private OkHttpClient mOkHttpClient;

    /**
     * Chunk sequence number written into each chunk header as pos; it restarts at 1 for each
     * report and is reset again by clear.
     */
    private int mPosition = 1;

    private static final String LOG_URL = "https://log-report.example/api/pecker/app/v1/gw";

    /**
     * 统一接口版本，取值范围与可选值如下： [ 1.0.0 ]
     */
    private static final String PARAM_VER = "ver";

    /**
     * 业务类型，取值范围与可选值如下： [ 3 ]
     */
    private static final String PARAM_PECKER_TYPE = "pecker_type";

    /**
     * 错误码，取值范围与可选值如下： [ 31 ]
     */
    private static final String PARAM_PECKER_CODE = "pecker_code";

    /**
     * 终端应用（user）ID
     */
    private static final String PARAM_APP_ID = "app_id";

    /**
     * 终端应用（user）类型，取值范围与可选值如下： [ 2 ]
     */
    private static final String PARAM_APP_TYPE = "app_type";

    /**
     * 终端应用（user）版本号，取值范围与可选值如下： [ 终端版本号 e.g. “10.10.00” ]
     */
    private static final String PARAM_APP_VER = "app_ver";

    /**
     * 终端应用（user）版本号ID，取值范围与可选值如下： [ 终端版本号 ID，e.g. “101000” ]
     */
    private static final String PARAM_APP_VER_ID = "app_ver_id";

    /**
     * 运营商，取值范围与可选值如下： [ 终端使用的网络运营商 ]
     */
    private static final String PARAM_NET_OPERATOR = "net_operator";

    /**
     * 接入网络类型，取值范围与可选值如下： [ 终端使用的网络连接类型，取值包括：WIFI、MOBILE、NO NET（无网络） ]
     */
    private static final String PARAM_NET_TYPE = "net_type";

    /**
     * 网络质量，取值范围与可选值如下： [ 当前终端网络连接的质量。-1 表示本字段不适用 ]
     */
    private static final String PARAM_NET_QUALITY = "net_quality";

    /**
     * 终端品牌，取值范围与可选值如下： [ 终端的品牌，e.g. “HUAWEI” ]
     */
    private static final String PARAM_TERMINAL_BAND = "terminal_band";

    /**
     * 终端型号，取值范围与可选值如下： [ 终端的型号 ]
     */
    private static final String PARAM_TERMINAL_MODEL = "terminal_model";

    /**
     * 操作系统类型，取值范围与可选值如下： [ 1: Windows 2: Android 4：iOS 5：Linux ]
     */
    private static final String PARAM_TERMINAL_OS_TYPE = "terminal_os_type";

    /**
     * 操作系统位数，取值范围与可选值如下： [ 32 ]
     */
    private static final String PARAM_TERMINAL_OS_BIT = "terminal_os_bit";

    /**
     * 操作系统版本号，取值范围与可选值如下： [ 终端系统的版本号，e.g. “4.1.2” ]
     */
    private static final String PARAM_TERMINAL_OS_VER = "terminal_os_ver";

    /**
     * IP，取值范围与可选值如下： [ 终端的 IP 地址，e.g. “192.168.1.12”  ]
     */
    private static final String PARAM_TERMINAL_IP = "terminal_ip";

    /**
     * 终端标识，取值范围与可选值如下： [ 终端唯一标识 ]
     */
    private static final String PARAM_TERMINAL_ID = "terminal_id";

    /**
     * 接口，取值范围与可选值如下： [ 接口名称，如“95%” ]
     */
    private static final String PARAM_CMD = "cmd";

    /**
     * 错误码，取值范围与可选值如下： [ 错误码数值 ]
     */
    private static final String PARAM_ERR_CODE = "err_code";

    /**
     * 错误等级，取值范围与可选值如下： [ 当前日志的等级，选项包括 trace/debug/info/warning/error/critical/fatal ]
     */
    private static final String PARAM_LEVEL = "level";

    /**
     * 用户标识，取值范围与可选值如下： [ 终端使用的帐号 UID ]
     */
    private static final String PARAM_USER_ID = "user_id";

    /**
     * 设备标识，取值范围与可选值如下： [ 设备的 UID ]
     */
    private static final String PARAM_DEVICE_ID = "device_id";

    /**
     * 错误描述，取值范围与可选值如下： [ 记录本条错误日志的具体描述 ]
     */
    private static final String PARAM_DETAIL = "detail";

    private static final String FORMAT_DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    private static final String LOG_DIR = "AppLog";

    private static final String SUFFIX = ".txt";

    /**
     * Double-checked locking: the lock is taken only while no instance exists yet.
     */
    public static LogCacheReportUtil getInstance() {
        if (mInstance == null) {
            synchronized (LogCacheReportUtil.class) {
                if (mInstance == null) {
                    mInstance = new LogCacheReportUtil();
                }
            }
        }
        return mInstance;
    }

    /**
     * Starts true, so lines go to the daily file until setSaveLocal(false) switches to the memory
     * buffer; lines already written or buffered stay where they are when the mode changes.
     */
    private boolean mIsSaveLocal = true;

    public void setSaveLocal(boolean isSaveLocal) {
        this.mIsSaveLocal = isSaveLocal;
    }

    /**
     * In file mode the line is appended as-is, with no newline added. In memory mode a line that
     * arrives while a report is in progress is dropped, and a full buffer loses its oldest line
     * first, so the buffer never grows past 2000.
     */
    public synchronized void insert(String insertContent) {
        if (mIsSaveLocal) {
            writeLogToFile(insertContent);
        } else {
            if (!isReporting()) {
                if (mLogCacheList.size() == DEFAULT_SIZE) {
                    mLogCacheList.poll();
                }
                mLogCacheList.add(insertContent);
            }
        }
    }

    /**
     * Has no effect in file mode. In memory mode it also ends the reporting state, which lets
     * insert buffer lines again, and resets the chunk counter.
     */
    public synchronized void clear() {
        if (!mIsSaveLocal) {
            mLogCacheList.clear();
            setReporting(false);
            mPosition = 1;
        }
    }

    /**
     * Local mode writes one marker line to the daily file. Memory mode waits 5 seconds on a new
     * thread, then sends the cached lines in chunks that all carry the same random uid, so the
     * server can regroup one report. Calls within those 5 seconds each schedule a delayed upload;
     * one that starts while another is still running sends nothing.
     */
    public synchronized void report(final String device) {
        if (mIsSaveLocal) {

            write95EventLog();

        } else {

            // A new uid for each report call, repeated in every chunk header of that report.
            final String uid = UUID.randomUUID().toString();

            Observable.just(null)
                    .observeOn(Schedulers.newThread())
                    .delay(5, TimeUnit.SECONDS)
                    .subscribe(new Action1<Object>() {
                        @Override
                        public void call(Object o) {
                            final LinkedList<String> logs;
                            // The check and the set happen under the instance lock, so only one
                            // delayed task sends per reporting cycle; the copy lets the uploads
                            // run without holding the lock, so insert is never blocked during
                            // them.
                            synchronized (LogCacheReportUtil.this) {
                                if (isReporting()) {
                                    return;
                                }
                                setReporting(true);
                                logs = new LinkedList<>(mLogCacheList);
                            }

                            mPosition = 1;

                            StringBuilder stringBuilder = null;

                            // Lines are concatenated with no separator. A chunk is flushed when i
                            // is a nonzero multiple of 100, so the first chunk holds indexes 0 to
                            // 100 (101 lines) and later chunks 100 each; e.g. 250 lines go out as
                            // 0–100 (pos 1), 101–200 (pos 2) and 201–249 (pos 3).
                            for (int i = 0; i < logs.size(); i++) {
                                if (stringBuilder == null) {
                                    stringBuilder = new StringBuilder();
                                }
                                stringBuilder.append(logs.get(i));
                                if (i % 100 == 0 && i != 0) {
                                    // The header is put in front once the chunk is built; it names
                                    // the uid, the current user id, the device and the chunk
                                    // number, which is then incremented for the next chunk.
                                    stringBuilder.insert(0, "=====Uid:" + uid + "==userId:" + UserCache.getCache().getUser().getUserId() + "==devId:" + device + "==pos:" + (mPosition++) + "\n");
                                    uploadToServer(stringBuilder.toString(), device);

                                    try {
                                        // Short pause between enqueued uploads; the requests
                                        // themselves run asynchronously on the OkHttp client.
                                        Thread.sleep(50);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                    stringBuilder = null;
                                }
                            }
                            // Sends whatever is left after the last full chunk; with an empty
                            // buffer stringBuilder stays null and nothing is sent.
                            if (stringBuilder != null) {
                                try {
                                    Thread.sleep(50);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                stringBuilder.insert(0, "=====Uid:" + uid + "==userId:" + UserCache.getCache().getUser().getUserId() + "==devId:" + device + "==pos:" + (mPosition++) + "\n");
                                uploadToServer(stringBuilder.toString(), device);
                            }

                            // Empties the buffer and ends the reporting state as soon as all
                            // chunks are enqueued, not when their responses arrive.
                            clear();

                        }
                    }, new Action1<Throwable>() {
                        // Errors from the delayed task are printed, and clear ends the reporting
                        // state.
                        @Override
                        public void call(Throwable throwable) {
                            throwable.printStackTrace();
                            clear();
                        }
                    });
        }
    }

    public boolean isReporting() {
        return isReporting;
    }

    public void setReporting(boolean reporting) {
        isReporting = reporting;
    }

    /**
     * Builds one GET request from fixed protocol values, device and network details and the chunk
     * text in the detail parameter, then enqueues it; failures are ignored and nothing is retried.
     */
    private void uploadToServer(String info, String device) {

        // Built on first use from the default client type, wrapped with the HTTP log interceptor.
        if (mOkHttpClient == null) {
            mOkHttpClient = new LoggerOkHttpClient(OkHttpClientFactory.createClient(OkHttpClientType.DEFAULT), new DefaultHttpLogInterceptor()).getOkHttpClient();
        }

        Request.Builder reqBuild = new Request.Builder();
        HttpUrl.Builder urlBuild = HttpUrl.parse(LOG_URL).newBuilder();
        urlBuild.addQueryParameter(PARAM_VER, "1.0.0");
        urlBuild.addQueryParameter(PARAM_PECKER_TYPE, "3");
        urlBuild.addQueryParameter(PARAM_PECKER_CODE, "31");
        urlBuild.addQueryParameter(PARAM_APP_ID, MetaDataUtil.getClientId(Velravik.get().getBuilder().getContext()));
        urlBuild.addQueryParameter(PARAM_APP_TYPE, "2");
        urlBuild.addQueryParameter(PARAM_APP_VER, AppUtil.getAppVersionName(Velravik.get().getBuilder().getContext()));
        urlBuild.addQueryParameter(PARAM_APP_VER_ID, AppUtil.getAppVersionCode(Velravik.get().getBuilder().getContext()) + "");
        // The operator id is sent only on a mobile connection, otherwise an empty value.
        urlBuild.addQueryParameter(PARAM_NET_OPERATOR, NetStateBaseUtil.isMobileConnected() ? PhoneUtil.getProvidersId() : "");
        // Wi-Fi is checked first, so a device reporting both connections is sent as WIFI; with
        // neither connection the value is NO NET.
        urlBuild.addQueryParameter(PARAM_NET_TYPE, NetStateBaseUtil.isWifiConnected() ? "WIFI" : (NetStateBaseUtil.isMobileConnected() ? ("MOBILE") : ("NO NET")));
        urlBuild.addQueryParameter(PARAM_NET_QUALITY, "-1");
        urlBuild.addQueryParameter(PARAM_TERMINAL_BAND, PhoneUtil.getBrand());
        urlBuild.addQueryParameter(PARAM_TERMINAL_MODEL, PhoneUtil.getModel());
        urlBuild.addQueryParameter(PARAM_TERMINAL_OS_TYPE, "2");
        urlBuild.addQueryParameter(PARAM_TERMINAL_OS_BIT, "32");
        urlBuild.addQueryParameter(PARAM_TERMINAL_OS_VER, PhoneUtil.getAndroidVersion());
        urlBuild.addQueryParameter(PARAM_TERMINAL_IP, PhoneUtil.getIpAddr());
        urlBuild.addQueryParameter(PARAM_TERMINAL_ID, PhoneUtil.getUniqueID(Velravik.get().getBuilder().getContext()));
        urlBuild.addQueryParameter(PARAM_CMD, "95%");
        urlBuild.addQueryParameter(PARAM_ERR_CODE, "0");
        urlBuild.addQueryParameter(PARAM_LEVEL, "error");
        urlBuild.addQueryParameter(PARAM_USER_ID, UserCache.getCache().getUser().getUserId());
        urlBuild.addQueryParameter(PARAM_DEVICE_ID, device);
        // The whole chunk travels in the URL query string, encoded by HttpUrl.
        urlBuild.addQueryParameter(PARAM_DETAIL, info);

        HttpUrl url = urlBuild.build();
        reqBuild.url(url);
        Request req = reqBuild.build();
        mOkHttpClient.newCall(req).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Closing the body releases the connection back to the client; the response
                // content is not read.
                response.body().close();
            }
        });
    }

    /**
     * 将日志追加保存到txt文件
     */
    public void writeLogToFile(String log) {
        // Opens the day's file in append mode for each call and closes it again, which also
        // flushes; no newline is added, so callers supply their own line breaks. A null file or
        // any IOException means the line is dropped.
        long time = System.currentTimeMillis();
        File file = getLogFile(time); // 获取要保存到的文件
        if (file == null) {
            return;
        }

        try {
            FileWriter fileWrite = new FileWriter(file, true);
            PrintWriter writer = new PrintWriter(fileWrite);
            writer.append(log);
            writer.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Same append path as writeLogToFile but with a fixed marker text and no trailing newline, so
     * the next appended line continues on the same line.
     */
    public void write95EventLog() {
        long time = System.currentTimeMillis();
        File file = getLogFile(time); // 获取要保存到的文件
        if (file == null) {
            return;
        }

        try {
            FileWriter fileWrite = new FileWriter(file, true);
            PrintWriter writer = new PrintWriter(fileWrite);
            String log = "@@@@@@@@@@@@@@@@@ 95 event happend @@@@@@@@@@@@@@@@@@@@@";
            writer.append(log);
            writer.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取保存日志的目录
     * 1、如果有扩展卡，保存在扩展卡指定包名的目录下
     * 2、没有扩展卡，保存在当前应用的files目录下（files/包名/LOG_DIR/）
     *
     * @return file path
     */
    @SuppressLint("NewApi")
    private String getSaveDirPath() {
        String path = null;
        Context mContext = Velravik.get().getBuilder().getContext();

        if (mContext != null) {
            // Uses external storage when it is mounted or when it is built in and not removable,
            // and the app's internal files directory only otherwise; both paths end in the package
            // name and AppLog.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) ||
                    !Environment.isExternalStorageRemovable()) { // 有扩展卡使用扩展卡目录保存日志
                path = Environment.getExternalStorageDirectory().getAbsoluteFile() + File.separator + mContext.getPackageName() + File.separator + LOG_DIR;
            } else {    // 没有扩展卡使用应用file目录保存日志
                // Returns null when the context is null, which makes getLogFile return null, so
                // no write happens. mkdirs failure is not checked here.
                path = mContext.getFilesDir().getAbsolutePath() + File.separator + mContext.getPackageName() + File.separator + LOG_DIR;
            }

            File dir = new File(path);
            if (!dir.exists() || !dir.isDirectory()) {    // 文件夹不存在则创建该文件夹
                // A directory that could not be created shows up only later, when createNewFile in
                // getLogFile throws and the line is dropped.
                dir.mkdirs();
            }
        }
        return path;
    }

    /**
     * 创建要保存到的文件
     *
     * @param time 当前时间
     */
    private File getLogFile(long time) {
        // One file per day, named by the current date in yyyy-MM-dd form plus .txt, so lines
        // written after midnight go to a new file.
        File file = null;
        String dirPath = getSaveDirPath();

        if (dirPath != null) {
            file = new File(dirPath, formatTime(time, "yyyy-MM-dd") + SUFFIX);
            if (!file.exists() || !file.isFile()) {   // 文件不存在，创建该文件
                try {
                    // An IOException here turns the result into null, which callers take as the
                    // signal to skip the write.
                    file.createNewFile();
                } catch (IOException e) {
                    file = null;
                }
            }
        }
        return file;
    }


    /**
     * 格式化时间
     *
     * @param time   当前时间
     * @param format 格式化方式
     */
    private String formatTime(long time, String format) {
        // A new formatter on each call, using the device's default time zone and locale.
        SimpleDateFormat formatter = new SimpleDateFormat(format);

        return formatter.format(new Date(time));
    }


}

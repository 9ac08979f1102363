/*
 * Drives the main screen: it loads the account's devices through MainModel and shows either the
 * device list or an empty page with a one-time guide. It also reads the installed version name
 * and, on a worker thread, fetches the latest published version so the view can show a new-version
 * marker. start() fixes the order: devices load asynchronously, a background tick starts, the
 * installed version is read synchronously, and only then does the update check start, so
 * APPVERSION is already set when the check thread compares against it.
 */
package com.taltemex.freecam.velravik.main;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.throwable.PlatformApiError;
import com.lordario.SLog;
import com.taltemex.freecam.R;
import com.taltemex.freecam.velravik.main.model.MainModel;
import com.taltemex.freecam.datamodel.AppData;
import com.taltemex.freecam.datamodel.sqlite.SQLiteDatabaseHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class MainUIPresenter implements MainUIContract.Presenter{
    private Context mContext;
    private MainUIContract.View mView;

    WeakReference<MainUIContract.View> view;


    private MainModel model;
    private MainUIContract.View deleteView;

    private MainUIAdapter mainUIAdapter;

    String UserAccount;
    /** 布局消息提示 */
    private int showGuideMark;
    /** SQLite文件相关 */
    private SQLiteDatabaseHelper SQLiteHelp;
    private SQLiteDatabase db;

    private String APPVERSION;    // 当前程序的版本号
    private static List<DataStore> DataStoreList = new ArrayList<>();

    // MSG 标号
    private static final int MSG_UPDATE = 1;

    private static Handler handler;
    private HandlerThread handlerThread;
    /**
     * Registers itself with the view straight away, so the view can call back into this presenter
     * as soon as it is constructed.
     */
    public MainUIPresenter(Context context, MainUIContract.View view, MainModel model) {
        mContext = context;
        mView = view;
        this.model = model;
        this.view = new WeakReference<>(view);
        mView.setPresenter(this);
    }
    /**
     * Leaves mView, view and model unset, so only code that needs just the context can run on an
     * instance built this way.
     */
    public MainUIPresenter(Context context){
        mContext = context;
    }

    //初始化的时候判断是否是否已经销毁。
    // 防止presenter接触view的引用后，导致view无法被内存回收
    private MainUIContract.View getView() throws IllegalAccessException {
        if (view.get() == null) {
            throw new IllegalAccessException(mContext.getResources().getString(R.string.illagel_access));  //不合法的访问
        }
        return view.get();
    }

    @Override
    public void start() {
        loadDevicesRemote();
        initHandleThread();
        handler.sendEmptyMessage(MSG_UPDATE);
        getVersion();
        checkNewAPP();
    }
    private void initHandleThread() {
        if (handler != null) {
            handler.getLooper().quit();
        }
        handlerThread = new HandlerThread("ScanDevSsid");
        handlerThread.start();
        // The handler runs on the "ScanDevSsid" thread's looper, not the main thread, so its
        // messages never block the UI.
        handler = new Handler(handlerThread.getLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_UPDATE:
                        // The only handled message reposts itself 10000 ms later, so one initial
                        // send keeps a 10-second tick running for as long as the looper runs.
                        handler.sendEmptyMessageDelayed(MSG_UPDATE, 10000);
                        break;
                }
                return true;
            }
        });
    }
    @Override
    public void loadDevicesRemote() {
        // Devices arrive on whatever thread the model uses. The flatMap filters them there, and
        // only the subscriber is moved to the main thread.
        model.getDevices().flatMap(new Func1<List<Device>, Observable<List<Device>>>() {
            @Override
            public Observable<List<Device>> call(List<Device> devices) {
                List<Device> newDeviceList = new ArrayList<Device>();
                for (Device tempdevice:devices) {
                    // Keeps only devices that report at least one product type. If the model emits
                    // a null list, this loop throws and the error callback receives the failure.
                    if(tempdevice.getProductTypes()!=null && !tempdevice.getProductTypes().isEmpty()){
                        newDeviceList.add(tempdevice);
                    }
                }
                return Observable.just(newDeviceList);
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<Device>>() {
                    @Override
                    public void call(List<Device> devices) {
                        // An empty filtered list counts like no devices at all, so the empty page
                        // is shown even if the server returned devices without product types.
                        if(devices != null && !devices.isEmpty()){
                            mView.showDeviceListPage(devices);
                        }else{
                            //显示空列表被主界面
                            mView.showEmptyPage();

                            //判断是否曾经显示过布局用户指引
                            SharedPreferences mGuideSharedPreferences = mContext.getSharedPreferences("main_guide",Context.MODE_PRIVATE);
                            // A missing key reads as 0, so the guide is shown until some other
                            // code stores a non-zero "main_guide_mark" in the "main_guide"
                            // preferences.
                            showGuideMark = mGuideSharedPreferences.getInt("main_guide_mark", 0);
                            if(showGuideMark==0){
                                //显示布局用户指引
                                mView.showMainGuide();
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.showError(throwable instanceof PlatformApiError ? ((PlatformApiError) throwable).getErrorDescription() : mContext.getResources().getString(R.string.java_lp_net_error));
                    }
                });


    }
    //======================比较软件版本号==========================
    private int compareVersion(String version1, String version2) {
        int ret=1;
        if (version1.equals(version2)) {
            return 0;
        } else {
            String[] version1Array = version1.split("\\.");
            String[] version2Array = version2.split("\\.");
            int index = 0;
            int minLen = Math.min(version1Array.length, version2Array.length);
            int diff = 0;

            // The loop stops at the first unequal part and keeps that part's diff. If every shared
            // part matches, diff stays 0 and index equals minLen.
            while (index < minLen
                    && (diff = Integer.parseInt(version1Array[index])
                    - Integer.parseInt(version2Array[index])) == 0) {
                index++;
            }
            // With equal shared parts, the longer version is greater only if a leftover part is
            // above zero. For example, "1.2" and "1.2.0" give 0, while "1.2" and "1.2.1" give -1.
            // A non-numeric part throws NumberFormatException.
            if (diff == 0) {
                for (int i = index; i < version1Array.length; i++) {
                    if (Integer.parseInt(version1Array[i]) > 0) {
                        return 1;
                    }
                }

                for (int i = index; i < version2Array.length; i++) {
                    if (Integer.parseInt(version2Array[i]) > 0) {
                        return -1;
                    }
                }
                return 0;
            } else {
                return diff > 0 ? ret : diff <= 0 ? -1 : 0;
            }

        }
    }
    /**
     * If the package lookup fails, APPVERSION stays null. compareVersion then throws on it inside
     * checkNewAPP, and that catch block absorbs the exception.
     */
    private void getVersion() {
        PackageManager manager = mContext.getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(mContext.getPackageName(), 0);
            APPVERSION = info.versionName;      // 当前版本的版本号
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
    /**
     * Network I/O runs on a new plain thread because Android forbids it on the main thread. Every
     * exception, including parse errors from compareVersion, is caught and only printed.
     */
    public void checkNewAPP(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpClient client = new DefaultHttpClient();
                try {
                    // The update server (host:port) is the app_update setting of the asset conf/app_update.conf.
                    java.util.Scanner scanner = new java.util.Scanner(mContext.getAssets().open("conf/app_update.conf"), "UTF-8");
                    String conf;
                    try {
                        conf = scanner.useDelimiter("\\A").next();
                    } finally {
                        scanner.close();
                    }
                    HttpGet get = new HttpGet("http://" + new org.json.JSONObject(conf).getString("app_update") + "/api/home/app/1");
                    client.getConnectionManager().getSchemeRegistry().register(
                            new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
                    HttpResponse response = client.execute(get);
                    // Only a 200 response is read, and its whole body is taken as the version
                    // string.
                    if (response.getStatusLine().getStatusCode() == 200) {
                        HttpEntity entity = response.getEntity();
                        String version = EntityUtils.toString(entity, "utf-8");
                        SLog.e("获取到的版本号为："+version);
                        // Accepts only a six-character body that splits into three parts, such as
                        // "1.2.34". Anything else is ignored without touching the view.
                        if(!version.isEmpty() && version.length()==6){
                            String[] strarray=version.split("[.]");
                            SLog.e("字符串长度为："+strarray.length);
                            if(strarray.length==3){
                                // The server version is the first argument, so 1 means the server
                                // is newer and -1 means the installed build is newer.
                                int Result=compareVersion(version,APPVERSION);
                                SLog.e("比对结果为："+Result);
                                // The marker is hidden when the installed build is newer, shown
                                // with AppData.NEWVERSION set when the server is newer, and left
                                // as it is on an exact match.
                                if(Result==-1){
                                    mView.showPoint(false);
                                }else if(Result!=0){
                                    AppData.NEWVERSION=version;
                                    mView.showPoint(true);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    client.getConnectionManager().shutdown();
                }
            }
        }).start();
    }
}

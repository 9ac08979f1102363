/*
 * Process-wide singleton that resolves the SDK's service domains through an HTTP DNS service and
 * caches the resulting host-to-IP map. parse() clears the cached map, builds one main endpoint URL
 * and three fallback URLs from config, then runs an RxJava chain on a new thread. The main
 * endpoint is queried first; only when it yields no result are the fallbacks tried in order,
 * stopping at the first one that returns a result. Both outcomes reach the error handler as
 * exceptions, which calls parseSucceed or parseFailed. Success stores the map, adds fixed alias
 * keys, sets the state and notifies registered callbacks.
 */
package com.velravik.sdk.dns.host;

import android.support.annotation.NonNull;

import com.velravik.analysis.google.AnalysisCenter;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.config.ConfigParseHelper;
import com.velravik.sdk.config.DanaConfigVerifyError;
import com.velravik.sdk.dns.DnsParseResult;
import com.velravik.sdk.http.okhttp.okhttpclient.OkHttpClientFactory;
import com.velravik.sdk.http.okhttp.okhttpclient.OkHttpClientType;
import com.velravik.sdk.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class DnsManager {
    public static final int DNS_FAILED = 3;
    public static final int DNS_IDLE = 0;
    public static final int DNS_PARSING = 1;
    public static final int DNS_SUCCESS = 2;
    private static final String API_APPEND = "/query";
    private static final String PORT_443 = ":443";
    private static final String PORT_80 = ":80";
    private static final String PORT_8080 = ":8080";
    /**
     * 解析协议
     */
    private static final String PROTOCOL_HTTP = "http://";
    private static final String PROTOCOL_HTTPS = "https://";
    private static final String TAG = "NewDnsManager";
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    private static volatile DnsManager manager;
    /**
     * Fallback query URLs, all built on the same resolver IP: HTTPS on 443, then HTTP on 80, then
     * HTTP on 8080.
     */
    private List<String> alertnativeHosts;
    /**
     * 解析状态
     */
    private int parseState = DNS_IDLE;
    /**
     * 解析的次数
     */
    private int parseTime = 0;
    /**
     * 回调列表
     */
    private CopyOnWriteArrayList<DnsResultCallback> mCallbackList;
    /**
     * 主解析地址
     */
    private String mainHost;
    /**
     * 解析线程池
     */
    private ExecutorService executor;
    /**
     * 解析的结果
     */
    private Map<String, String> host2Ip;
    /**
     * 请求OkHttpClient
     */
    private OkHttpClient okHttpClient;

    private DnsManager() {

    }

    public static DnsManager getInstance() {
        if (manager == null) {
            synchronized (DnsManager.class) {
                if (manager == null) {
                    manager = new DnsManager();
                }
            }
        }
        return manager;
    }

    public void parse() {
        init();

        execute();
    }

    /**
     * Must run before execute. Clearing host2Ip is what lets parseSucceed accept the new result,
     * because it discards any result while a map is already cached.
     */
    private void init() {
        this.host2Ip = null;
        initHost();
        okHttpClient = OkHttpClientFactory.createClient(OkHttpClientType.UNSAFE_HTTPS);
        // The logger's body is empty, so the interceptor's log lines are dropped.
        okHttpClient = okHttpClient.newBuilder().addInterceptor(new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String s) {

            }
        })).build();
    }

    private void initHost() {
        try {
            this.mainHost = PROTOCOL_HTTPS + ConfigParseHelper.getInstance().getMainDnsAddr(Velravik.get().getBuilder().getContext()) + PORT_443 + API_APPEND;
            alertnativeHosts = new ArrayList<>();
            alertnativeHosts.add(PROTOCOL_HTTPS + ConfigParseHelper.getInstance().getMainDnsAddrIp(Velravik.get().getBuilder().getContext(), "en") + PORT_443 + API_APPEND);
            alertnativeHosts.add(PROTOCOL_HTTP + ConfigParseHelper.getInstance().getMainDnsAddrIp(Velravik.get().getBuilder().getContext(), "en") + PORT_80 + API_APPEND);
            alertnativeHosts.add(PROTOCOL_HTTP + ConfigParseHelper.getInstance().getMainDnsAddrIp(Velravik.get().getBuilder().getContext(), "en") + PORT_8080 + API_APPEND);
        } catch (DanaConfigVerifyError danaConfigVerifyError) {
            danaConfigVerifyError.printStackTrace();
        }
    }

    private void execute() {
        // init has already run by this point, so the cached map is cleared even when this call
        // returns early.
        if (parseState == DNS_PARSING) {
            return;
        }
        if (mainHost == null) {
            parseFailed("config verify failed");
            return;
        }

        // Used only to report the elapsed time of a failed run.
        final long startTime = System.currentTimeMillis();
        parseState = DnsManager.DNS_PARSING;

        // subscribeOn(Schedulers.newThread()) moves the whole chain, including the blocking
        // network calls, off the caller's thread.
        Observable.just(mainHost).map(new Func1<String, DnsParseResult>() {
            @Override
            public DnsParseResult call(String s) {
                parseTime++;
                return new DnsParseTask(okHttpClient,  s).parse();
            }
        }).flatMap(new Func1<DnsParseResult, Observable<String>>() {
            @Override
            public Observable<String> call(DnsParseResult result) {
                // A null result means the main endpoint failed, so the fallback URLs are emitted
                // one by one. A non-null result is wrapped in an exception so it skips the
                // remaining operators and goes straight to the error handler.
                if (result == null) {
                    return Observable.from(alertnativeHosts);
                }

                return Observable.error(new DnsParseSuccessException("main dns parse success!", result));
            }
        }).map(new Func1<String, DnsParseResult>() {
            @Override
            public DnsParseResult call(String s) {
                parseTime++;
                return new DnsParseTask(okHttpClient,  s).parse();
            }
        }).firstOrDefault(null, new Func1<DnsParseResult, Boolean>() {
            @Override
            public Boolean call(DnsParseResult dnsParseResult) {
                return (dnsParseResult != null) ? true : false;
            }
        }).flatMap(new Func1<DnsParseResult, Observable<String>>() {
            @Override
            public Observable<String> call(DnsParseResult result) {
                // Null here means no fallback produced a result.
                if (result == null) {
                    return Observable.error(new DnsParseFailedException("Dns Parse Failed!"));
                }

                return Observable.error(new DnsParseSuccessException("alert dns parse success!", result));
            }
        }).subscribeOn(Schedulers.newThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        LogUtil.i("dnsParse", "next o = " + o);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Every outcome of the chain arrives here, because both final branches
                        // emit errors.
                        LogUtil.i("dnsParse", "throwable :" + throwable.getMessage());
                        if (throwable instanceof DnsParseFailedException) {
                            // Reports the time since startTime as a failed "dns_parse" interface
                            // call.
                            AnalysisCenter.reportInterfaceTime("dns_parse", -1001, "dnsParse failed", System.currentTimeMillis() - startTime);
                            LogUtil.i("dnsParse", "DnsParseFailedException ");
                            parseFailed("parse failed");
                            LogUtil.i("dnsParse", "DnsParseFailedException end");
                        } else if (throwable instanceof DnsParseSuccessException) {
                            DnsParseSuccessException e = (DnsParseSuccessException) throwable;
                            // A reply was parsed but carried no map, so it is treated as a
                            // failure.
                            if (e.getResult().getDnsResult() == null) {
                                parseFailed("parse failed");
                            } else {
                                parseSucceed(e.getResult().getDnsResult());
                            }
                        }

                        // Resets the counter for the next run.
                        parseTime = 0;
                    }
                }, new Action0() {
                    @Override
                    public void call() {
                        parseTime = 0;
                        LogUtil.d("dnsParse", "complate");
                    }
                });
    }

    /**
     * dns解析成功
     *
     * @param result 解析后结果
     */
    public synchronized void parseSucceed(@NonNull Map<String, String> result) {
        // The first result after init wins. Any later result, arriving while host2Ip is set, is
        // logged and dropped.
        if (this.host2Ip != null) {
            LogUtil.i(TAG, " DnsParse Successed and give up results ");
        } else {
            LogUtil.i(TAG, " DnsParse success, result :" + result);
            // host2Ip is the same map instance as result, so the alias keys below are written into
            // the caller's map as well.
            this.host2Ip = result;
            try {
                // Each alias key receives the IP that the resolver returned for the matching
                // configured address. The value is null if that address is absent from result.
                host2Ip.put("video-cms.ictun.com", result.get(ConfigParseHelper.getInstance().getAppApiAddr(Velravik.get().getBuilder().getContext())));
                host2Ip.put("video-policy.ictun.com", result.get(ConfigParseHelper.getInstance().getAppPolicyAddr(Velravik.get().getBuilder().getContext())));
                host2Ip.put("app-conn-policy.ictun.com", result.get(ConfigParseHelper.getInstance().getAppPolicyAddr(Velravik.get().getBuilder().getContext())));
                host2Ip.put("app-blob.ictun.com", result.get(ConfigParseHelper.getInstance().getAppBlobAddr(Velravik.get().getBuilder().getContext())));
                host2Ip.put("", result.get(ConfigParseHelper.getInstance().getFaceRecAddr(Velravik.get().getBuilder().getContext())));

            } catch (DanaConfigVerifyError danaConfigVerifyError) {
                danaConfigVerifyError.printStackTrace();
            }
            this.parseState = DNS_SUCCESS;

            // Runs inside this synchronized method on the calling thread, which is the chain's
            // worker thread when called from execute.
            notifyAllDnsResultCallback(result);
        }
    }

    /**
     * dns解析失败
     */
    public synchronized void parseFailed(String reason) {
        // Only the state changes here; callbacks are not notified of failures.
        LogUtil.i(TAG, " DnsParse failed :" + reason);
        this.parseState = DNS_FAILED;
    }

    /**
     * 获取解析结果
     */
    public Map<String, String> getDnsResult() {
        // Null until a parse succeeds, and null again after each parse() call clears it.
        return this.host2Ip;
    }

    /**
     * 获取解析状态
     */
    public int getParseState() {
        // One of DNS_IDLE, DNS_PARSING, DNS_SUCCESS or DNS_FAILED.
        return this.parseState;
    }

    /**
     * 添加回调
     */
    public synchronized void addDnsResultCallback(DnsResultCallback callback) {
        // Null callbacks are ignored. A callback added twice stays in the list twice and is
        // notified twice.
        if (callback != null) {
            if (this.mCallbackList == null)
                this.mCallbackList = new CopyOnWriteArrayList<>();
            this.mCallbackList.add(callback);
        }
    }

    /**
     * 移除回调
     */
    public synchronized void removeDnsResultCallback(DnsResultCallback callback) {
        // Removes one occurrence of the callback, if present.
        if (callback != null && this.mCallbackList != null)
            this.mCallbackList.remove(callback);
    }

    /**
     * 通知dns解析结果回调
     *
     * @param result 解析结果
     */
    public void notifyAllDnsResultCallback(Map<String, String> result) {
        // Iterating a CopyOnWriteArrayList walks a snapshot, so callbacks may add or remove
        // callbacks during notification without error.
        if (mCallbackList != null) {
            for (DnsResultCallback callback : mCallbackList) {
                callback.onResult(result);
            }
        }
    }

    /**
     * 获取danale主服务地址
     *
     * @return danale主服务地址 ,若解析失败则为空字符串
     */
    public String getVelravikHostAddr() {
        // Returns "" when no result is cached, but null when a result is cached without this
        // alias.
        return (this.host2Ip != null ? host2Ip.get("video-cms.ictun.com") : "");
    }

    /**
     * 获取Blob服务静态资源服务器地址
     */
    public String getBlobAddr() {
        // Same contract as getVelravikHostAddr: "" before a result is cached, null if the alias is
        // missing.
        return (this.host2Ip != null ? host2Ip.get("app-blob.ictun.com") : "");
    }

    /**
     * Receives the stored map after the alias keys have been added.
     */
    public interface DnsResultCallback {
        void onResult(Map<String, String> result);
    }
}

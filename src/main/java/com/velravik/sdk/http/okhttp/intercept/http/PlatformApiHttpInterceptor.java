/*
 * An abstract OkHttp interceptor that stops at once when the device is offline, adds headers
 * supplied by a subclass, and lets a subclass rewrite the URL. It then waits for DnsManager to
 * finish resolving. When resolution succeeds, the host is swapped for its resolved IP and the call
 * goes through a path that retries once on another port. Otherwise the request goes out unchanged.
 * The mCurrentUrl flag is shared across calls and controls whether a DNS failure triggers a new
 * parse or ends the wait. IO failures are reported to AnalysisUtil and rethrown.
 */
package com.velravik.sdk.http.okhttp.intercept.http;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.velravik.analysis.google.AnalysisUtil;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.dns.host.DnsManager;
import com.velravik.sdk.netport.NetPortManager;
import com.velravik.sdk.netstate.util.NetStateBaseUtil;
import com.velravik.sdk.netstate.util.NetStateDetailUtil;
import com.velravik.sdk.throwable.NetworkDisconnectedError;
import com.velravik.sdk.utils.LogUtil;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Subclasses must implement getHeaders. supplementUrl is an optional hook that returns the request
 * unchanged unless overridden.
 */
public abstract class PlatformApiHttpInterceptor extends AbstractHttpInterceptor {

    /**
     * Alternates on each DNS failure. It starts true, so the first failure seen sets it false and
     * gives up, and the next failure sets it back to true and starts a new parse. Because
     * checkDnsParsed is synchronized, the flag is only touched by one thread at a time.
     */
    private boolean mCurrentUrl = true;
    @Override
    public Response intercept(Chain chain) throws IOException {

        // Checked before any header work, so no request is built or sent while offline. The caller
        // gets NetworkDisconnectedError.
        if (!NetStateBaseUtil.isConnected()) {
            sendNetworkDisconnectedBroadCast();
            throw new NetworkDisconnectedError();
        }

        Request request = chain.request();
        // For body-less requests such as GET, OkHttp gives a null body here, so implementations
        // must accept null.
        Map<String, String> headers = getHeaders(request.body());
        request = addHeader(request, headers);
        // Runs after the headers are added, and before DNS, so the rewritten host is the one
        // looked up in convertRequest.
        request = supplementUrl(request);
        Response response = null;
        try {
            // Blocks until DNS has succeeded or given up. Only on success is the host replaced by
            // its IP and the port retry used.
            if (checkDnsParsed()) {
                response = getRetryPortResponse(chain, convertRequest(request));
            } else {
                // On DNS failure the request is sent with its original host name and without the
                // port retry.
                response = chain.proceed(request);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Any throw in the try happens before response is assigned, so the report always
            // receives a null response.
            AnalysisUtil.reportExceptionResult(request, response);
            throw e;
        }
        return response;
    }

    /**
     * 检测Dns是否解析完毕
     * 解析状态：1 解析中，2 解析完成，3 解析失败
     */
    private synchronized boolean checkDnsParsed() {
        // Polls the shared DNS state. It returns true once the state is DNS_SUCCESS, and false on
        // a failure that is not retried or when the sleep is interrupted.
        boolean result = false;
        while (DnsManager.getInstance().getParseState() != DnsManager.DNS_SUCCESS) {
            if (DnsManager.getInstance().getParseState() == DnsManager.DNS_PARSING) {
                try {
                    //dns还在解析中，延时5ms后再检查
                    TimeUnit.MILLISECONDS.sleep(5);
                    // Loops back to re-read the state. An interrupted sleep skips this and falls
                    // through to return false.
                    continue;
                } catch (InterruptedException ignored) {
                }
            } else if (DnsManager.getInstance().getParseState() == DnsManager.DNS_FAILED) {
                if (!mCurrentUrl) {
                    //解析失败后重新解析一次
                    mCurrentUrl = true;
                    DnsManager.getInstance().parse();
                    continue;
                }  else {
                    mCurrentUrl = false;
                }
            } else {
                // Any state other than success, parsing or failure starts a parse and keeps
                // waiting.
                mCurrentUrl = true;
                DnsManager.getInstance().parse();
                continue;
            }
            // Reached when a failure ends the wait or the sleep was interrupted.
            return result;
        }
        result = true;
        return result;
    }

    /**
     * 请求失败时检测可用端口，换端口后重试一次
     */
    private Response getRetryPortResponse(Chain chain, Request request) throws IOException {
        // Makes at most two attempts: the original request, then one retry on a port chosen by
        // NetPortManager.
        Response response = null;
        IOException failure = null;
        boolean needToCheckPort = false;
        try {
            response = chain.proceed(request);
            // A non-2xx response also triggers the port check, not just an exception.
            if (!response.isSuccessful()) {
                needToCheckPort = true;
            }
        } catch (IOException e) {
            e.printStackTrace();
            failure = e;
            needToCheckPort = true;
        }
        if (needToCheckPort) {
            LogUtil.e("netport", request);
            // The probe is keyed by the request and the current network id. -1 means no other port
            // was found, and the first outcome is kept.
            int nextPort = NetPortManager.get().newTask(request, NetStateDetailUtil.getCurrentNetId()).syncExecute();
            if (nextPort != -1) {
                if (response != null) {
                    // The first response is closed before the second proceed so its body and
                    // connection are released.
                    response.close();
                }
                HttpUrl url = request.url().newBuilder().port(nextPort).build();
                // Same host, path and query with only the port changed, for example 443 becoming
                // 8080. An exception here is not caught and propagates.
                response = chain.proceed(request.newBuilder().url(url).build());
            }
        }
        // Null only when the first attempt threw and no port was found, so the original exception
        // is rethrown.
        if (response == null) {
            throw failure;
        }
        return response;
    }

    private Request convertRequest(Request oldRequest) {
        //强制使用IP代理请求server服务
        HttpUrl httpUrl = oldRequest.url();
        String host = httpUrl.host();
        Map<String, String> dnsParseResult = DnsManager.getInstance().getDnsResult();

        if (dnsParseResult.keySet().contains(host)) {
            String ip = dnsParseResult.get(host);
            HttpUrl newHttpUrl = oldRequest.url().newBuilder().host(ip).build();
            oldRequest = oldRequest.newBuilder().url(newHttpUrl).build();
        } else if (dnsParseResult.values().contains(host)){
            //已经是IP地址，暂不处理
        }
        return oldRequest;
    }

    /**
     * Returns the same instance for a null or empty map. Builder.addHeader appends, so a name
     * already on the request gains a second value rather than being replaced.
     */
    private Request addHeader(Request request, Map<String, String> headers) {
        Request result;
        if (headers == null || headers.size() == 0) {
            result = request;
        } else {
            Request.Builder builder = request.newBuilder();
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                builder.addHeader(entry.getKey(), entry.getValue());
            }
            result = builder.build();
        }
        return result;
    }

    /**
     * Called once per request with its body, which may be null.
     */
    public abstract Map<String, String> getHeaders(RequestBody requestBody);

    public Request supplementUrl(Request req){
        return req;
    }

    /**
     * 发送网络未连接的广播
     */
    private void sendNetworkDisconnectedBroadCast() {
        // The local broadcast is delivered only inside this app's process, using the context set
        // on the SDK builder.
        Intent it = new Intent("com.velravik.video.network_disconnected");
        LocalBroadcastManager.getInstance(Velravik.get().getBuilder().getContext()).sendBroadcast(it);
    }
}

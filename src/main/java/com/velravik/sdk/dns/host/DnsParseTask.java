/*
 * Performs one blocking HTTP DNS query against a single endpoint URL. It serializes a freshly
 * built request with Gson, POSTs it as JSON through the supplied OkHttp client and wraps the
 * parsed reply in a DnsParseResult. It returns null on missing inputs, a non-2xx status, an I/O
 * error or malformed JSON, and DnsManager reads null as the signal to try the next endpoint.
 */
package com.velravik.sdk.dns.host;

import com.velravik.sdk.dns.DnsParseRequest;
import com.velravik.sdk.dns.DnsParseResponse;
import com.velravik.sdk.dns.DnsParseResult;
import com.velravik.sdk.utils.LogUtil;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class DnsParseTask {
    private final OkHttpClient mOkHttpClient;
    private String mHost;

    public DnsParseTask(OkHttpClient mOkHttpClient, String mHost) {
        this.mOkHttpClient = mOkHttpClient;
        this.mHost = mHost;
    }

    public DnsParseResult parse() {
        DnsParseResult result = null;
        // A null client or host returns null without sending any request.
        if (mOkHttpClient == null || mHost == null) {
            LogUtil.i("dnsParse", "mOkHttpClient || host is null");
            return result;
        }

        LogUtil.i("dnsParse", "into parse， host = " + mHost);
        Gson gson = new Gson();
        // The domain list is read from config at this point, each time parse runs.
        DnsParseRequest dnsParseRequest = new DnsParseRequest(0);
        String parseJson = gson.toJson(dnsParseRequest);

        LogUtil.i("dnsParse", "parseJson = " + parseJson);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), parseJson);
        Request request = new Request.Builder().url(mHost).post(requestBody).build();
        Call call = mOkHttpClient.newCall(request);
        Response res = null;
        try {
            // Blocks the calling thread until the response arrives or fails.
            res = call.execute();
            LogUtil.i("dnsParse", "res code  = " + res.code());
            // True only for status codes 200 to 299; other codes fall through and return null.
            if (res.isSuccessful()) {
                String string = res.body().string();
                LogUtil.i("dnsParse", "dns parse host = " + mHost + "; dns parse result = " + string);
                DnsParseResponse dnsParseResponse = gson.fromJson(string, DnsParseResponse.class);
                result = new DnsParseResult(dnsParseResponse);
            } else {
                LogUtil.i("dnsParse", "dns parse failed, host = " + mHost);
            }
        } catch (IOException e) {
            e.printStackTrace();
            LogUtil.i("dnsParse", "dns parse failed IOException, host = " + mHost + "; e : " + e.getMessage());
        } catch (JsonParseException e) {
            LogUtil.i("dnsParse", "dns parse failed JsonParseException, host = " + mHost + "; e : " + e.getMessage());
        } finally {
            // Closes the response on every path once it exists, releasing its connection.
            if (res != null) {
                res.close();
            }
        }
        return result;
    }
}

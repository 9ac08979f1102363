/*
 * Builds timing reports for platform HTTP calls from OkHttp request and response pairs and hands
 * them to AnalysisCenter. Both report methods read the JSON request body for the command name and
 * its dana_time start stamp. They then ask PlatformInterfaceFilter whether that command is
 * tracked, and only then compute elapsed time and send. The normal path also reads a code from the
 * response body, while the exception path always reports code 500.
 */
package com.velravik.analysis.google;

import android.util.Log;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

import org.json.JSONException;
import org.json.JSONObject;

public class AnalysisUtil {

    /**
     * 上报正常接口耗时
     * @param request OkHttp.request
     * @param response OkHttp.response
     */
    public static void reportNormalResult(Request request, Response response) {
        String requestBody = getRequestBody(request);
        // These defaults survive a body that is not JSON or lacks a key: cmd stays empty and
        // danaTime stays -1.
        String cmd = "";
        long danaTime = -1;
        try {
            JSONObject params = new JSONObject(requestBody);
            cmd = params.getString("cmd");
            danaTime = params.getLong("dana_time");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        int code = -1;
        try {
            // If the response body does not parse or has no code, code stays -1, which the center
            // reports as platform_error.
            code = new JSONObject(getResponseBody(response)).getInt("code");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("platformUrl", "code : " + code + "; cmd : " + cmd + "; startTime : " + danaTime
                + "; url host : " + request.url().host() + "; response.code() : " + response.code());
        if (PlatformInterfaceFilter.filter(cmd)) {
            Log.d("platformUrl", "filter");
            // Elapsed milliseconds since the client-set dana_time; if danaTime is still -1, this
            // becomes the current time plus one.
            long time = System.currentTimeMillis() - danaTime;
            String label;
            if (response.isSuccessful()) {
                label = "cmd : " + cmd + ", platformCode : " + code + ", httpCode : " + response.code();
            } else {
                // Any non-2xx HTTP status replaces the platform code, so the report is typed
                // http_error and the label omits the platform code.
                code = 500;
                label = "cmd : " + cmd + ", httpCode : " + response.code();
            }
            String category = request.url().host();
            AnalysisCenter.reportInterfaceTime(category, code, label, time);
        }
    }

    /**
     * 上报异常接口耗时
     * @param request OkHttp.request
     * @param response OkHttp.response
     */
    public static void reportExceptionResult(Request request, Response response) {
        String requestBody = getRequestBody(request);
        String cmd = "";
        long danaTime = -1;
        try {
            JSONObject params = new JSONObject(requestBody);
            cmd = params.getString("cmd");
            danaTime = params.getLong("dana_time");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (PlatformInterfaceFilter.filter(cmd)) {
            long time = System.currentTimeMillis() - danaTime;
            int code = 500;
            // With no response at all, the label records 404 as the HTTP code, while the reported
            // type is still http_error through code 500.
            String label = "cmd : " + cmd + ", httpCode : " + (response != null ? response.code() : 404);
            String category = request.url().host();
            AnalysisCenter.reportInterfaceTime(category, code, label, time);
        }
    }

    public static String getRequestBody(Request request) {
        Buffer buffer = new Buffer();
        try {
            // Serialises the body into an in-memory buffer so it can be read back as UTF-8 text;
            // an IOException is only printed.
            request.body().writeTo(buffer);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return buffer.readUtf8();
    }

    public static String getResponseBody(Response response) {
        ResponseBody responseBody = response.body();

        responseBody.contentLength();
        return "";
    }

    private static boolean bodyEncoded(Headers headers) {
        String contentEncoding = headers.get("Content-Encoding");
        return contentEncoding != null && !contentEncoding.equalsIgnoreCase("identity");
    }

}

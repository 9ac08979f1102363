/*
 * Builds an OkHttp logging interceptor whose level follows the SDK state. Each log message is
 * pretty-printed when it parses as JSON, otherwise it is logged as-is under the "okHttp" tag.
 * Empty messages are dropped.
 */
package com.velravik.sdk.http.okhttp.intercept.log;

import android.text.TextUtils;

import com.velravik.sdk.VelravikSDKConfig;
import com.velravik.sdk.utils.LogUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * 返回默认的HttpLogInterceptor
 */

public class DefaultHttpLogInterceptor implements HttpLogInterceptorInterface {

    @Override
    public HttpLoggingInterceptor getHttpLogInterceptor() {
        HttpLoggingInterceptor defaultInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                String msg = formatJsonStr(message);
                // Messages that end up empty are not logged.
                if (!TextUtils.isEmpty(msg)) {
                    LogUtil.i("okHttp", msg);
                }
            }
        });
        // DEBUG logs headers and bodies, RELEASE logs nothing, and any other state logs only the
        // request and response lines.
        switch (VelravikSDKConfig.SDK_STATE) {
            case DEBUG:
                defaultInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
                break;

            case RELEASE:
                defaultInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
                break;
            default:
                defaultInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
                break;

        }
        return defaultInterceptor;
    }

    /**
     * Returns msg unchanged when Gson raises JsonSyntaxException, so plain text lines still reach
     * the log. A JSON body such as {"a":1} comes back indented over several lines, with HTML
     * characters left unescaped.
     */
    private String formatJsonStr(String msg) {
        try {
            Gson prettyGson = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();
            JsonParser parser = new JsonParser();
            JsonElement element = parser.parse(msg);
            msg = prettyGson.toJson(element);
        } catch (JsonSyntaxException ignored) {

        }
        return msg;
    }

}

/*
 * Converts a Retrofit response body in two passes over the same text. The body is first parsed as
 * a BaseResponse to read its code. Only a code of 0 lets the type adapter build the target object.
 * Any other code throws PlatformApiError, after a token-expired or force-logout broadcast when
 * TokenExpiredUtil or ForceLogoutUtil recognises that code.
 */
package com.velravik.sdk.http.retrofit;

import com.velravik.sdk.forcelogout.ForceLogoutUtil;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.throwable.PlatformApiError;
import com.velravik.sdk.tokenexpired.TokenExpiredUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * 定义该类有两个目的 1：保证返回的json 是标准格式
 * 2：保证第一步通过的情况下，通过当前的code决定做什么逻辑，因为可以拿到body信息
 * 
 */
public class CustomGsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    /**
     * Gson adapter for the target type, used only after the envelope check passes.
     */
    private final TypeAdapter<T> adapter;

    CustomGsonResponseBodyConverter(TypeAdapter<T> adapter) {
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // A fresh Gson with HTML escaping off is built on every call and is used only to read the
        // BaseResponse envelope.
        Gson gson = new GsonBuilder()
                .disableHtmlEscaping()
                .create();
        // 为了取出header信息即BaseResponse
        String response = value.string();
        try {

            BaseResponse baseResponse = gson.fromJson(response, BaseResponse.class);
            int code = baseResponse.getCode();
            // Only code 0 counts as success; a code can trigger at most one broadcast, and token
            // expiry is checked first.
            if (code != 0) {
                // 处理token过期和强制下线的问题
                if (TokenExpiredUtil.isTokenExpired(code)) {
                    TokenExpiredUtil.sentTokenExpiredBroadcast();
                } else if (ForceLogoutUtil.isForceLogout(code)) {
                    ForceLogoutUtil.sentForceLogoutBroadcast();
                }
                // Thrown for every nonzero code, whether or not a broadcast was sent, so callers
                // always see the failure.
                throw new PlatformApiError(code);
            }

            // 处理完之后，有了code等于0之后才转换成实体类
            return adapter.fromJson(response);
        } finally {
            // Closes the body once reading has succeeded, on both the success and the error path.
            value.close();
        }
    }
}

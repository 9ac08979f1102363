/*
 * Obtains a payment client token and customer ID and keeps the latest result in the user cache.
 * fetchClientToken asks CloudService for a Braintree token, copies it into a ClientTokenResponse,
 * stores that in UserCache and then hands it to the callback. On error it stores null and passes
 * null. The callback may be null, in which case only the cache is updated.
 */
package com.velravik.sdk.cloud.v5;

import android.text.TextUtils;

import com.velravik.sdk.http.okhttp.okhttpclient.OkHttpClientFactory;
import com.velravik.sdk.http.okhttp.okhttpclient.OkHttpClientType;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.result.cloud.GenerateBraintreeTokenResult;
import com.velravik.sdk.utils.LogUtil;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import rx.functions.Action1;

public class ClientTokenHelper {
    /**
     * Receives the token response, or null when fetching failed.
     */
    public interface ClientTokenCallback {
        void clientToken(ClientTokenResponse token);
    }


    /**
     * Fetches a client token and stores it in the user cache.
     *
     * @param callback  client token if present, else null in an error case.
     */
    public static void fetchClientToken(final boolean saveCache, final ClientTokenCallback callback) {
        // The fixed number is the request ID for the token request. Results arrive through
        // subscribe, with no scheduler chosen here.
        CloudService.getInstance()
                .generateBraintreeToken(12305)
                .subscribe(new Action1<GenerateBraintreeTokenResult>() {
                    @Override
                    public void call(GenerateBraintreeTokenResult generateBraintreeTokenResult) {
                        ClientTokenResponse resp = new ClientTokenResponse();
                        resp.setClientToken(generateBraintreeTokenResult.getBraintreeToken());
                        resp.setCustomerId(generateBraintreeTokenResult.getCustomerId());
                        // The cache is written before the callback runs, so code inside the
                        // callback already sees the new value through UserCache.
                        UserCache.getCache().setClientTokenResponse(resp);
                        if(callback != null){
                            callback.clientToken(resp);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Any token from an earlier fetch is replaced with null, so the cache
                        // never holds an older result after a failed fetch.
                        UserCache.getCache().setClientTokenResponse(null);
                        if(callback != null){
                            callback.clientToken(null);
                        }
                    }
                });
    }

    private static void fetch(final boolean saveCache, final ClientTokenCallback callback, String host) {
        LogUtil.e("Braintree", "登录token：***");
        ClientTokenRequest clientTokenBody = new ClientTokenRequest(UserCache.getCache().getUser().getToken(), 1);
        OkHttpClient httpRequest = OkHttpClientFactory.createClient(OkHttpClientType.DEFAULT);

        final Gson gson = new Gson();
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                gson.toJson(clientTokenBody));
        Request request = new Request.Builder()
                .url(host + BraintreeConst.PATH_GET_CLIENT_TOKEN)
                .post(body)
                .build();
        Call call = httpRequest.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                String failureReason = (e.getMessage() == null) ? "unknown" : e.getMessage();
                LogUtil.e("Braintree", "获取client_token失败：" + failureReason);
                if(saveCache){
                    UserCache.getCache().setClientTokenResponse(null);
                }else{
                    if(callback != null){
                        callback.clientToken(null);
                    }
                }
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                String result = response.body().string();
                LogUtil.e("Braintree", "获取client_token成功");
                try {
                    ClientTokenResponse tokenResponse = gson.fromJson(result, ClientTokenResponse.class);
                    if (TextUtils.isEmpty(tokenResponse.clientToken())) {
                        tokenResponse = null;
                    }
                    if(saveCache){
                        UserCache.getCache().setClientTokenResponse(tokenResponse);
                    }else{
                        if(callback != null){
                            callback.clientToken(tokenResponse);
                        }
                    }
                } catch (Exception e) {
                    LogUtil.e("Braintree", "解析client_token出错：" + e.getMessage());
                    if(saveCache){
                        UserCache.getCache().setClientTokenResponse(null);
                    }else{
                        if(callback != null){
                            callback.clientToken(null);
                        }
                    }
                }
            }
        });
    }
}

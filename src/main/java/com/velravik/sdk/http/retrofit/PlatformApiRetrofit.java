/*
 * Turns an annotated api interface into a Retrofit service. getRxCallService builds an OkHttp
 * client with the V5 interceptor and logging. It then builds a Retrofit with the custom Gson
 * converter and the RxJava call adapter. baseUrl derives the base URL from the interface's Host
 * value and the conf addresses. Each call of getRxCallService builds a new client and a new
 * service.
 */
package com.velravik.sdk.http.retrofit;

import android.content.Context;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.config.ConfigParseHelper;
import com.velravik.sdk.config.DanaConfigVerifyError;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.http.okhttp.intercept.http.V5ApiHttpInterceptor;
import com.velravik.sdk.http.okhttp.intercept.log.DefaultHttpLogInterceptor;
import com.velravik.sdk.http.okhttp.okhttpclient.OkHttpClientFactory;
import com.velravik.sdk.http.okhttp.okhttpclient.OkHttpClientType;
import com.velravik.sdk.http.okhttp.okhttpwraper.LoggerOkHttpClient;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * Builds the Retrofit service of a platform api interface. The interface's {@link Host} picks the
 * address of the conf (blob, policy or the api host); an address with an explicit port other than
 * 443 is reached over http, any other over https.
 */
public class PlatformApiRetrofit<T> {
    private final Class<T> serviceClass;

    public PlatformApiRetrofit(Class<T> serviceClass) {
        this.serviceClass = serviceClass;
    }

    public T getRxCallService() {
        // The V5 interceptor is added before the log interceptor. Application interceptors run in
        // the order added, so the log shows the URL after client_id and token were filled in.
        OkHttpClient client = OkHttpClientFactory.createClient(OkHttpClientType.DEFAULT).newBuilder()
                .addInterceptor(new V5ApiHttpInterceptor()).build();
        client = new LoggerOkHttpClient(client, new DefaultHttpLogInterceptor()).getOkHttpClient();
        return new Retrofit.Builder()
                .baseUrl(baseUrl())
                .client(client)
                .addConverterFactory(CustomGsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(serviceClass);
    }

    private String baseUrl() {
        Host host = serviceClass.getAnnotation(Host.class);
        // Without a Host annotation the name is empty, which falls through to the api host
        // address.
        String name = host != null ? host.value() : "";
        Context context = Velravik.get().getBuilder().getContext();
        String address;
        try {
            // blob is tested before policy, so a host value containing both goes to the blob
            // address.
            if (name.contains("blob")) {
                address = ConfigParseHelper.getInstance().getAppBlobAddr(context);
            } else if (name.contains("policy")) {
                address = ConfigParseHelper.getInstance().getAppPolicyAddr(context);
            } else {
                address = ConfigParseHelper.getInstance().getAppApiAddr(context);
            }
        } catch (DanaConfigVerifyError e) {
            // A conf that fails verification surfaces as an IllegalStateException carrying the
            // error's message.
            throw new IllegalStateException(e.getMessage());
        }
        boolean plain = address.contains(":") && !address.endsWith(":443");
        return (plain ? "http://" : "https://") + address + "/";
    }
}

/*
 * Gathers the settings the app hands over at start through chained calls: build wraps the context,
 * each setter stores one value and returns the same builder, and the getters read the values back.
 * A value that is never set stays null.
 */
package com.velravik.sdk;

import android.content.Context;

import com.velravik.sdk.platform.constant.base.ApiType;

/**
 * Settings the app gives the SDK at start: context, enterprise (core) code, client id, api type.
 */
public class SdkBuilder {
    private final Context context;
    private String enterpriseCode;
    private String clientId;
    private ApiType apiType;

    private SdkBuilder(Context context) {
        // The application context is kept when there is one, so a builder held for the app's whole
        // life does not keep a shorter-lived context such as an Activity alive.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static SdkBuilder build(Context context) {
        return new SdkBuilder(context);
    }

    public SdkBuilder enterpriseCode(String enterpriseCode) {
        this.enterpriseCode = enterpriseCode;
        return this;
    }

    public SdkBuilder clientId(String clientId) {
        this.clientId = clientId;
        return this;
    }

    public SdkBuilder apiType(ApiType apiType) {
        this.apiType = apiType;
        return this;
    }

    public Context getContext() {
        return context;
    }

    public String getEnterpriseCode() {
        return enterpriseCode;
    }

    public String getClientId() {
        return clientId;
    }

    public ApiType getApiType() {
        return apiType;
    }
}

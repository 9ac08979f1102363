package com.velravik.sdk.http.okhttp.intercept.http;

import okhttp3.Interceptor;

/**
 * Base of the interceptors added to the platform api clients.
 */
public abstract class AbstractHttpInterceptor implements Interceptor {
}

// Stand-in for the Huawei Mobile Services SDK's ResultCallback.
package com.huawei.hms.support.api.client;

public interface ResultCallback<R> {
    void onResult(R result);
}

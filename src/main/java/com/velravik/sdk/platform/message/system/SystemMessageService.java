/*
 * Lazily created singleton that sends the account's system message requests to the platform. Each
 * public method builds a request object, obtains a Retrofit service through api(), and wraps the
 * resulting call together with that request in a PlatformObservableWrapper, returning the
 * wrapper's Observable.
 */
package com.velravik.sdk.platform.message.system;

import com.velravik.sdk.http.retrofit.PlatformApiRetrofit;
import com.velravik.sdk.platform.api.MessageServiceInterface;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;
import com.velravik.sdk.platform.request.v5.message.SetSysMsgReadRequestV5;
import com.velravik.sdk.platform.response.v5.message.GetSysMsgListResponseV5;
import com.velravik.sdk.platform.response.v5.message.SetSysMsgReadResponseV5;
import com.velravik.sdk.platform.result.v5.message.GetSysMsgListResultV5;
import com.velravik.sdk.platform.result.v5.message.SetSysMsgReadResultV5;

import rx.Observable;

/**
 * System messages of the account and their read state.
 */
public class SystemMessageService {
    /**
     * Shared instance, created on the first getService call.
     */
    private static SystemMessageService mService;

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized SystemMessageService getService() {
        if (mService == null) {
            mService = new SystemMessageService();
        }
        return mService;
    }

    /**
     * Builds a new Retrofit service proxy on every call instead of caching one.
     */
    private MessageServiceInterface api() {
        return new PlatformApiRetrofit<>(MessageServiceInterface.class).getRxCallService();
    }

    /**
     * @param endTime messages created before this time (ms), 0 for now
     */
    public Observable<GetSysMsgListResultV5> getSysMsgListV5(int requestId, long endTime, int count) {
        GetSysMsgListRequestV5 request = new GetSysMsgListRequestV5(requestId, endTime, count);
        // The empty braces create an anonymous subclass of the wrapper, which keeps its type
        // arguments in the class's generic signature.
        return new PlatformObservableWrapper<GetSysMsgListResponseV5, GetSysMsgListResultV5>(api().getSysMsgList(request), request, true) {
        }.get();
    }

    /**
     * Marks one message read by its id.
     */
    public Observable<SetSysMsgReadResultV5> setSysMsgReadV5(int requestId, String msgId) {
        SetSysMsgReadRequestV5 request = new SetSysMsgReadRequestV5(requestId, msgId);
        return new PlatformObservableWrapper<SetSysMsgReadResponseV5, SetSysMsgReadResultV5>(api().setSysMsgRead(request), request, true) {
        }.get();
    }
}

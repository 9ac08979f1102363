/*
 * Two platform calls about messages: answering a device share invitation, and paging a device's
 * push alarm messages. Each method builds its request object, sends it through a new
 * MessageServiceInterface proxy from api(), and returns the Observable from
 * PlatformObservableWrapper.get(). Neither applies ignoreCheckLogin, unlike the login and
 * registration calls in AccountService.
 */
package com.velravik.sdk.platform.service;

import com.velravik.sdk.http.retrofit.PlatformApiRetrofit;
import com.velravik.sdk.platform.api.MessageServiceInterface;
import com.velravik.sdk.platform.constant.v3.message.HandleShareType;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;
import com.velravik.sdk.platform.request.message.v3.HandleDeviceShareRequest;
import com.velravik.sdk.platform.request.message.v4.GetPushMsgListRequest;
import com.velravik.sdk.platform.response.message.v3.HandleDeviceShareResponse;
import com.velravik.sdk.platform.response.message.v4.GetPushMsgListResponse;
import com.velravik.sdk.platform.result.message.v3.HandleDeviceShareResult;
import com.velravik.sdk.platform.result.message.v4.GetPushMsgListResult;

import rx.Observable;

/**
 * Alarm messages of a device and answers to share invitations.
 */
public class MessageService {
    private static MessageService mService;

    /**
     * Returns the same lazily created instance on each call; synchronized so that concurrent first
     * calls do not create two.
     */
    public static synchronized MessageService getService() {
        if (mService == null) {
            mService = new MessageService();
        }
        return mService;
    }

    /**
     * Builds a new PlatformApiRetrofit for the interface on each call rather than holding one in a
     * field.
     */
    private MessageServiceInterface api() {
        return new PlatformApiRetrofit<>(MessageServiceInterface.class).getRxCallService();
    }

    public Observable<HandleDeviceShareResult> handleDeviceShare(int requestId, String deviceId, String msgId,
                                                                 HandleShareType handleShareType) {
        HandleDeviceShareRequest request = new HandleDeviceShareRequest(requestId, deviceId, msgId, handleShareType);
        return new PlatformObservableWrapper<HandleDeviceShareResponse, HandleDeviceShareResult>(api().handleDeviceShare(request), request, true) {
        }.get();
    }

    /**
     * @param endTime messages created before this time (ms), 0 for now
     */
    public Observable<GetPushMsgListResult> getPushMsgListV4(int requestId, String deviceId, int channelNo,
                                                             long startTime, long endTime, int count) {
        // The six arguments go into the request in the order they are received. No range is
        // checked here, so an endTime of 0 reaches the request as is.
        GetPushMsgListRequest request = new GetPushMsgListRequest(requestId, deviceId, channelNo, startTime, endTime, count);
        return new PlatformObservableWrapper<GetPushMsgListResponse, GetPushMsgListResult>(api().getPushMsgList(request), request, true) {
        }.get();
    }
}

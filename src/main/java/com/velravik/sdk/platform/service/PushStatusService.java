/*
 * Three platform calls about push delivery: choosing a push platform from those the app supports,
 * reporting that a push message arrived, and reporting registration data of the app's push
 * platforms. Each builds its request, posts it through a new PushServiceInterface proxy from
 * api(), and returns the wrapped Observable. The class keeps no state beyond its shared instance.
 */
package com.velravik.sdk.platform.service;

import com.velravik.sdk.http.retrofit.PlatformApiRetrofit;
import com.velravik.sdk.platform.api.PushServiceInterface;
import com.velravik.sdk.platform.entity.v5.PushPlatformInfo;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;
import com.velravik.sdk.platform.request.push.ReportPushMetaDataRequest;
import com.velravik.sdk.platform.request.push.ReportPushReceivedRequest;
import com.velravik.sdk.platform.request.push.SelectPushPlatformRequest;
import com.velravik.sdk.platform.response.push.ReportPushMetaDataResponse;
import com.velravik.sdk.platform.response.push.ReportPushReceivedResponse;
import com.velravik.sdk.platform.response.push.SelectPushPlatformResponse;
import com.velravik.sdk.platform.result.push.ReportPushMetaDataResult;
import com.velravik.sdk.platform.result.push.ReportPushReceivedResult;
import com.velravik.sdk.platform.result.push.SelectPushPlatformResult;

import java.util.List;

import rx.Observable;

/**
 * Push platforms of the app: which to use, their registrations, and messages received.
 */
public class PushStatusService {
    private static PushStatusService mInstance;

    /**
     * Named getInstance, where LocationService and MessageService use getService; it likewise
     * returns a lazily created shared object under the class lock.
     */
    public static synchronized PushStatusService getInstance() {
        if (mInstance == null) {
            mInstance = new PushStatusService();
        }
        return mInstance;
    }

    private PushServiceInterface api() {
        return new PlatformApiRetrofit<>(PushServiceInterface.class).getRxCallService();
    }

    public Observable<SelectPushPlatformResult> selectPushPlatform(int requestId, String version, String phoneType,
                                                                   String location, List<Integer> supportedPlatform) {
        // supportedPlatform is passed on as given; an empty or null list is not checked here.
        SelectPushPlatformRequest request = new SelectPushPlatformRequest(requestId, version, phoneType, location, supportedPlatform);
        return new PlatformObservableWrapper<SelectPushPlatformResponse, SelectPushPlatformResult>(api().selectPushPlatform(request), request, true) {
        }.get();
    }

    public Observable<ReportPushReceivedResult> reportPushReceived(int requestId, ReportPushReceivedRequest.PushMsgTAG tag) {
        ReportPushReceivedRequest request = new ReportPushReceivedRequest(requestId, tag);
        return new PlatformObservableWrapper<ReportPushReceivedResponse, ReportPushReceivedResult>(api().reportPushReceived(request), request, true) {
        }.get();
    }

    public Observable<ReportPushMetaDataResult> reportPushMetaData(int requestId, List<PushPlatformInfo> pushMetaDataList) {
        // The list is handed to the request without checks, so null or empty lists are not
        // rejected here.
        ReportPushMetaDataRequest request = new ReportPushMetaDataRequest(requestId, pushMetaDataList);
        return new PlatformObservableWrapper<ReportPushMetaDataResponse, ReportPushMetaDataResult>(api().reportPushMetaData(request), request, true) {
        }.get();
    }
}

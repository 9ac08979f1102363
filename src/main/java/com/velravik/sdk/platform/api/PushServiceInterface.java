/*
 * Retrofit service for push calls, each posting its request object as the body to API_V5_PUSH and
 * emitting the typed response through an RxJava Observable. The three calls share that path, so
 * their body types alone tell them apart.
 */
package com.velravik.sdk.platform.api;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.constant.url.PlatformHost;
import com.velravik.sdk.platform.constant.url.PlatformServer;
import com.velravik.sdk.platform.request.push.ReportPushMetaDataRequest;
import com.velravik.sdk.platform.request.push.ReportPushReceivedRequest;
import com.velravik.sdk.platform.request.push.SelectPushPlatformRequest;
import com.velravik.sdk.platform.response.push.ReportPushMetaDataResponse;
import com.velravik.sdk.platform.response.push.ReportPushReceivedResponse;
import com.velravik.sdk.platform.response.push.SelectPushPlatformResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * Push registration of the app.
 */
@Host(PlatformHost.VIDEO_CMS)
@ApiVersion(ApiVersion.Version.CMS_V5)
public interface PushServiceInterface {

    /**
     * selectPushPlatform, reportPushReceived and reportPushMetaData are independent methods;
     * nothing in this interface ties them to an order of calls.
     */
    @POST(PlatformServer.API_V5_PUSH)
    Observable<SelectPushPlatformResponse> selectPushPlatform(@Body SelectPushPlatformRequest request);

    @POST(PlatformServer.API_V5_PUSH)
    Observable<ReportPushReceivedResponse> reportPushReceived(@Body ReportPushReceivedRequest request);

    @POST(PlatformServer.API_V5_PUSH)
    Observable<ReportPushMetaDataResponse> reportPushMetaData(@Body ReportPushMetaDataRequest request);
}

/*
 * Retrofit service for cloud recording calls: each method sends its request object as the POST
 * body and returns the typed response through an RxJava Observable. All eight methods post to the
 * same path, API_V5_CLOUD, so only the body and response types set one call apart from another.
 * Host and api version come from the type-level annotations and apply to every method alike.
 */
package com.velravik.sdk.platform.api;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.constant.url.PlatformHost;
import com.velravik.sdk.platform.constant.url.PlatformServer;
import com.velravik.sdk.platform.request.cloud.GetCloudRecordListRequest;
import com.velravik.sdk.platform.request.cloud.GetCloudRecordPlayInfoRequest;
import com.velravik.sdk.platform.request.cloud.GetCloudSecurityTokensRequest;
import com.velravik.sdk.platform.request.cloud.GetCloudStateRequest;
import com.velravik.sdk.platform.request.cloud.GetDeviceServersRequest;
import com.velravik.sdk.platform.request.cloud.GetMsgSecurityTokensRequest;
import com.velravik.sdk.platform.request.cloud.GetPayWebServersRequest;
import com.velravik.sdk.platform.request.cloud.GetUserCloudInfoRequest;
import com.velravik.sdk.platform.response.cloud.GetCloudRecordListResponse;
import com.velravik.sdk.platform.response.cloud.GetCloudRecordPlayInfoResponse;
import com.velravik.sdk.platform.response.cloud.GetCloudSecurityTokensResponse;
import com.velravik.sdk.platform.response.cloud.GetCloudStateResponse;
import com.velravik.sdk.platform.response.cloud.GetDeviceServersResponse;
import com.velravik.sdk.platform.response.cloud.GetMsgSecurityTokensResponse;
import com.velravik.sdk.platform.response.cloud.GetPayWebServersResponse;
import com.velravik.sdk.platform.response.cloud.GetUserCloudInfoResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * Cloud recording: services and state of device channels, recordings, their signed addresses,
 * and the pay web servers.
 */
@Host(PlatformHost.VIDEO_CMS)
@ApiVersion(ApiVersion.Version.CMS_V5)
public interface CloudInterface {

    /**
     * Each annotation reads the same constant, so changing API_V5_CLOUD moves all eight calls at
     * once.
     */
    @POST(PlatformServer.API_V5_CLOUD)
    Observable<GetUserCloudInfoResponse> getUserCloudInfo(@Body GetUserCloudInfoRequest request);

    @POST(PlatformServer.API_V5_CLOUD)
    Observable<GetCloudStateResponse> getCloudState(@Body GetCloudStateRequest request);

    @POST(PlatformServer.API_V5_CLOUD)
    Observable<GetDeviceServersResponse> getDeviceServers(@Body GetDeviceServersRequest request);

    /**
     * getCloudRecordList and getCloudRecordPlayInfo are separate calls with separate request
     * types; nothing in this interface links the second to the reply of the first.
     */
    @POST(PlatformServer.API_V5_CLOUD)
    Observable<GetCloudRecordListResponse> getCloudRecordList(@Body GetCloudRecordListRequest request);

    @POST(PlatformServer.API_V5_CLOUD)
    Observable<GetCloudRecordPlayInfoResponse> getCloudRecordPlayInfo(@Body GetCloudRecordPlayInfoRequest request);

    /**
     * Cloud tokens and message tokens come from two calls with their own request and response
     * types, though both post to the same cloud path.
     */
    @POST(PlatformServer.API_V5_CLOUD)
    Observable<GetCloudSecurityTokensResponse> getCloudSecurityTokens(@Body GetCloudSecurityTokensRequest request);

    @POST(PlatformServer.API_V5_CLOUD)
    Observable<GetMsgSecurityTokensResponse> getMsgSecurityTokens(@Body GetMsgSecurityTokensRequest request);

    /**
     * getPayWebServers shares the cloud path too, even though it returns pay web servers rather
     * than recording data.
     */
    @POST(PlatformServer.API_V5_CLOUD)
    Observable<GetPayWebServersResponse> getPayWebServers(@Body GetPayWebServersRequest request);
}

/*
 * Retrofit service for sharing calls: each posts its request object as the body and emits the
 * typed response through an RxJava Observable. All three use API_V5_DEVICE, the path of
 * DeviceServiceInterface too, so a change to that constant moves device and sharing calls
 * together.
 */
package com.velravik.sdk.platform.api;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.constant.url.PlatformHost;
import com.velravik.sdk.platform.constant.url.PlatformServer;
import com.velravik.sdk.platform.share.DelDeviceSharerRequest;
import com.velravik.sdk.platform.share.DelDeviceSharerResponse;
import com.velravik.sdk.platform.share.ListDeviceSharerRequest;
import com.velravik.sdk.platform.share.ListDeviceSharerResponse;
import com.velravik.sdk.platform.share.UserDeviceShareRequest;
import com.velravik.sdk.platform.share.UserDeviceShareResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * Sharing own devices with other accounts.
 */
@Host(PlatformHost.VIDEO_CMS)
@ApiVersion(ApiVersion.Version.CMS_V5)
public interface ShareServiceInterface {

    @POST(PlatformServer.API_V5_DEVICE)
    Observable<UserDeviceShareResponse> shareOrCancelDevices(@Body UserDeviceShareRequest request);

    @POST(PlatformServer.API_V5_DEVICE)
    Observable<ListDeviceSharerResponse> getDeviceSharedUserList(@Body ListDeviceSharerRequest request);

    /**
     * The method name delDeviceShared differs from its request class DelDeviceSharerRequest, so
     * search by class when tracing callers.
     */
    @POST(PlatformServer.API_V5_DEVICE)
    Observable<DelDeviceSharerResponse> delDeviceShared(@Body DelDeviceSharerRequest request);
}

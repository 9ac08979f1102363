/*
 * Retrofit service for the account's device calls; each method posts its request object as the
 * body and emits the typed response through an RxJava Observable. Every method here uses the path
 * API_V5_DEVICE, which ShareServiceInterface also uses for its sharing calls, so calls of the two
 * interfaces differ only in their body and response types. The request and response classes come
 * from the device, deviceinfo.v4 and v5.deviceinfo packages, yet all go through the same path and
 * the same CMS_V5 annotation.
 */
package com.velravik.sdk.platform.api;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.constant.url.PlatformHost;
import com.velravik.sdk.platform.constant.url.PlatformServer;
import com.velravik.sdk.platform.request.device.AddDeviceRequest;
import com.velravik.sdk.platform.request.device.SetDeviceAliasRequest;
import com.velravik.sdk.platform.request.device.UserDeviceListRequest;
import com.velravik.sdk.platform.request.deviceinfo.v4.DeviceAddedOnlineRequestV4;
import com.velravik.sdk.platform.request.deviceinfo.v4.DeviceBaseInfoRequestV4;
import com.velravik.sdk.platform.request.v5.deviceinfo.UserDeviceDelRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.UserDeviceShareDelRequest;
import com.velravik.sdk.platform.response.device.AddDeviceResponse;
import com.velravik.sdk.platform.response.device.SetDeviceAliasResponse;
import com.velravik.sdk.platform.response.device.UserDeviceListResponse;
import com.velravik.sdk.platform.response.deviceinfo.v4.DeviceAddedOnlineResponseV4;
import com.velravik.sdk.platform.response.deviceinfo.v4.DeviceBaseInfoResponseV4;
import com.velravik.sdk.platform.response.v5.deviceinfo.UserDeviceDelResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.UserDeviceShareDelResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * The account's devices: list, add, rename, remove, and what the platform knows of a device id.
 */
@Host(PlatformHost.VIDEO_CMS)
@ApiVersion(ApiVersion.Version.CMS_V5)
public interface DeviceServiceInterface {

    @POST(PlatformServer.API_V5_DEVICE)
    Observable<UserDeviceListResponse> getDeviceList(@Body UserDeviceListRequest request);

    @POST(PlatformServer.API_V5_DEVICE)
    Observable<AddDeviceResponse> addDevice(@Body AddDeviceRequest request);

    @POST(PlatformServer.API_V5_DEVICE)
    Observable<SetDeviceAliasResponse> setDeviceAlias(@Body SetDeviceAliasRequest request);

    /**
     * getDeviceBaseInfo and getDeviceAddedOnline use V4 request and response classes although the
     * interface is marked CMS_V5 and posts to the v5 device path.
     */
    @POST(PlatformServer.API_V5_DEVICE)
    Observable<DeviceBaseInfoResponseV4> getDeviceBaseInfo(@Body DeviceBaseInfoRequestV4 request);

    @POST(PlatformServer.API_V5_DEVICE)
    Observable<DeviceAddedOnlineResponseV4> getDeviceAddedOnline(@Body DeviceAddedOnlineRequestV4 request);

    /**
     * Removal has two calls, delDevice and delSharedDevice, each with its own request class, so
     * the request type chosen decides which removal is sent.
     */
    @POST(PlatformServer.API_V5_DEVICE)
    Observable<UserDeviceDelResponse> delDevice(@Body UserDeviceDelRequest request);

    @POST(PlatformServer.API_V5_DEVICE)
    Observable<UserDeviceShareDelResponse> delSharedDevice(@Body UserDeviceShareDelRequest request);
}

/*
 * Retrofit declaration of the two airlink calls. Each posts its request as the JSON body to its
 * own airlink path under the base URL chosen from the Host value. Each returns an Observable of
 * the parsed response.
 */
package com.velravik.sdk.platform.api;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.constant.url.PlatformHost;
import com.velravik.sdk.platform.constant.url.PlatformServer;
import com.velravik.sdk.platform.request.v5.airlink.GetSerialWifiInfoRequest;
import com.velravik.sdk.platform.request.v5.airlink.GetWifiDevicesRequest;
import com.velravik.sdk.platform.response.v5.airlink.GetSerialWifiInfoResponse;
import com.velravik.sdk.platform.response.v5.airlink.GetWifiDevicesResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * Giving devices the Wi-Fi through airlink.
 */
@Host(PlatformHost.VIDEO_CMS)
@ApiVersion(ApiVersion.Version.CMS_V5)
public interface AirlinkServiceInterface {

    /**
     * Posts to the airlink serial path and emits the GetSerialWifiInfoResponse that Gson parses
     * from the answer.
     */
    @POST(PlatformServer.API_V5_AIRLINK_SERIAL)
    Observable<GetSerialWifiInfoResponse> getSerialWifiInfo(@Body GetSerialWifiInfoRequest request);

    /**
     * Sends a GetWifiDevicesRequest to the airlink wifidev path and emits the parsed
     * GetWifiDevicesResponse.
     */
    @POST(PlatformServer.API_V5_AIRLINK_WIFIDEV)
    Observable<GetWifiDevicesResponse> getDevicesInTargetWifi(@Body GetWifiDevicesRequest request);
}

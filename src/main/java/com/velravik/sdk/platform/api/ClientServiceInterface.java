/*
 * Declares the one pre-login client call, a Retrofit POST that sends a GetRegionCodesRequest as
 * the body and emits a CountryCodeResponse; it is the only interface here posting to
 * API_V5_CLIENT_API_NO_TOKEN.
 */
package com.velravik.sdk.platform.api;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.constant.url.PlatformHost;
import com.velravik.sdk.platform.constant.url.PlatformServer;
import com.velravik.sdk.platform.request.v5.client.GetRegionCodesRequest;
import com.velravik.sdk.platform.response.countrycode.CountryCodeResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * Client information the app reads before login.
 */
@Host(PlatformHost.VIDEO_CMS)
@ApiVersion(ApiVersion.Version.CMS_V5)
public interface ClientServiceInterface {

    @POST(PlatformServer.API_V5_CLIENT_API_NO_TOKEN)
    Observable<CountryCodeResponse> getRegionCodes(@Body GetRegionCodesRequest request);
}

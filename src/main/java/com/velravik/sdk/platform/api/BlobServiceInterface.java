package com.velravik.sdk.platform.api;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.constant.url.PlatformHost;
import com.velravik.sdk.platform.constant.url.PlatformServer;
import com.velravik.sdk.platform.request.user.SetAccountPortraitRequest;
import com.velravik.sdk.platform.response.user.SetAccountPortraitResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * Calls of the platform's file host (app_blob of the conf): the files it keeps for the account.
 */
@Host(PlatformHost.APP_BLOB_SERVICE)
@ApiVersion(ApiVersion.Version.CMS_V5)
public interface BlobServiceInterface {

    @POST(PlatformServer.API_V5_APP_BLOB)
    Observable<SetAccountPortraitResponse> setAccountPortrait(@Body SetAccountPortraitRequest request);
}

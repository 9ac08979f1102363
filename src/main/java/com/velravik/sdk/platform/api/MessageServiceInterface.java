/*
 * Retrofit service for message calls: each method posts its request object as the body and emits
 * the typed response through an RxJava Observable. All four post to API_V5_USER_MSG, so the body
 * type alone separates them. The request and response classes come from v3, v4 and v5 packages,
 * and GetSysMsgListRequestV5 lives in a message.system package rather than under request.
 */
package com.velravik.sdk.platform.api;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.constant.url.PlatformHost;
import com.velravik.sdk.platform.constant.url.PlatformServer;
import com.velravik.sdk.platform.message.system.GetSysMsgListRequestV5;
import com.velravik.sdk.platform.request.message.v3.HandleDeviceShareRequest;
import com.velravik.sdk.platform.request.message.v4.GetPushMsgListRequest;
import com.velravik.sdk.platform.request.v5.message.SetSysMsgReadRequestV5;
import com.velravik.sdk.platform.response.message.v3.HandleDeviceShareResponse;
import com.velravik.sdk.platform.response.message.v4.GetPushMsgListResponse;
import com.velravik.sdk.platform.response.v5.message.GetSysMsgListResponseV5;
import com.velravik.sdk.platform.response.v5.message.SetSysMsgReadResponseV5;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * Alarm messages of devices and system messages of the account.
 */
@Host(PlatformHost.VIDEO_CMS)
@ApiVersion(ApiVersion.Version.CMS_V5)
public interface MessageServiceInterface {

    @POST(PlatformServer.API_V5_USER_MSG)
    Observable<GetPushMsgListResponse> getPushMsgList(@Body GetPushMsgListRequest request);

    /**
     * handleDeviceShare sits here and posts to the message path, while the calls of
     * ShareServiceInterface post to the device path.
     */
    @POST(PlatformServer.API_V5_USER_MSG)
    Observable<HandleDeviceShareResponse> handleDeviceShare(@Body HandleDeviceShareRequest request);

    @POST(PlatformServer.API_V5_USER_MSG)
    Observable<GetSysMsgListResponseV5> getSysMsgList(@Body GetSysMsgListRequestV5 request);

    @POST(PlatformServer.API_V5_USER_MSG)
    Observable<SetSysMsgReadResponseV5> setSysMsgRead(@Body SetSysMsgReadRequestV5 request);
}

/*
 * Declares the Retrofit endpoints that fetch message summaries and messages and delete them. All
 * four POST to the same path. They differ only in the request body type, and each request's
 * constructor passes its own command name to V5BaseRequest. Each method returns an rx Observable
 * of the matching response type.
 */
package com.velravik.sdk.dynamic;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

@ApiVersion(ApiVersion.Version.CMS_V5)
@Host("video-cms.example")
public interface DynamicInterface {

    /**
     * 获取多条设备消息摘要
     */
    @POST("/v5/msg?client_id=%1s&token=")
    Observable<GetMergedDevMsgAbstractResponse> getMergedDevMsgAbstract(@Body GetMergedDevMsgAbstractRequest request);

    /**
     * Fetches the messages of one merged group, which the service layer addresses by merge id
     * alone.
     */
    @POST("/v5/msg?client_id=%1s&token=")
    Observable<GetMergedDevMsgResponse> getMergedDevMsg(@Body GetMergedDevMsgRequest request);

    @POST("/v5/msg?client_id=%1s&token=")
    Observable<DeleteMergedDevMsgAbstractResponse> deleteMergedDeviceMsg(@Body DeleteMergedDevMsgAbstractRequest request);

    @POST("/v5/msg?client_id=%1s&token=")
    Observable<DeleteDeviceMsgResponse> deleteDeviceMsg(@Body DeleteDeviceMsgRequest request);

}

/*
 * Retrofit interface for the cloud calls. Each method POSTs its request object to the same
 * API_V5_CLOUD path on the VIDEO_CMS host, with the CMS_V5 version set by the annotations, and
 * returns an RxJava Observable of the reply. Because all four calls share one URL, the request
 * object is what tells the operations apart.
 */
package com.velravik.sdk.cloud.v5;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.constant.url.PlatformHost;
import com.velravik.sdk.platform.constant.url.PlatformServer;
import com.velravik.sdk.platform.request.cloud.GetRecordPeriodRequest;
import com.velravik.sdk.platform.response.cloud.GetRecordPeriodResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * Cloud service offers of the account and recording days of a device.
 */
@Host(PlatformHost.VIDEO_CMS)
@ApiVersion(ApiVersion.Version.CMS_V5)
public interface CloudServiceInterface {

    @POST(PlatformServer.API_V5_CLOUD)
    Observable<GetFreeServiceStateResponse> getFreeServiceState(@Body GetFreeServiceStateRequest request);

    @POST(PlatformServer.API_V5_CLOUD)
    Observable<AutoPaySupportResponse> checkSupportAutoPay(@Body AutoPaySupportRequest request);

    @POST(PlatformServer.API_V5_CLOUD)
    Observable<GetActivityServiceListResponse> getActivityServiceList(@Body GetActivityServiceListRequest request);

    /**
     * Reuses the platform's record period request and response types rather than v5 ones.
     */
    @POST(PlatformServer.API_V5_CLOUD)
    Observable<GetRecordPeriodResponse> getCloudRecordExistedState(@Body GetRecordPeriodRequest request);
}

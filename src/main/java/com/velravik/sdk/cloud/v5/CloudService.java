/*
 * Exposes cloud-service and payment platform calls as RxJava Observables. Each method builds a
 * Retrofit-backed proxy of the matching service interface and creates the request object from the
 * caller's request ID and arguments. It then wraps the interface call in a
 * PlatformObservableWrapper, whose get() supplies an observable of the result type. A single
 * lazily created instance is shared through getInstance.
 */
package com.velravik.sdk.cloud.v5;

import com.velravik.sdk.http.retrofit.PlatformApiRetrofit;
import com.velravik.sdk.platform.base.ModuleService;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;
import com.velravik.sdk.platform.request.cloud.GenerateBraintreeTokenRequest;
import com.velravik.sdk.platform.request.cloud.GetRecordPeriodRequest;
import com.velravik.sdk.platform.response.cloud.GenerateBraintreeTokenResponse;
import com.velravik.sdk.platform.response.cloud.GetRecordPeriodResponse;
import com.velravik.sdk.platform.result.cloud.GenerateBraintreeTokenResult;
import com.velravik.sdk.platform.result.cloud.GetRecordPeriodResult;

import rx.Observable;

public class CloudService extends ModuleService {
    private static CloudService mInstance;

    /**
     * Creates the instance on the first call and returns that same one afterwards.
     */
    public static CloudService getInstance() {
        if (mInstance == null) {
            mInstance = new CloudService();
        }
        return mInstance;
    }

    public Observable<GetFreeServiceStateResult> getFreeServiceState(int requestId) {
        // A new Retrofit proxy is built on every call rather than kept in a field.
        PlatformApiRetrofit mPlatformApiRetrofit = new PlatformApiRetrofit<CloudServiceInterface>(CloudServiceInterface.class);
        CloudServiceInterface mHttpService = (CloudServiceInterface) mPlatformApiRetrofit.getRxCallService();

        GetFreeServiceStateRequest request = new GetFreeServiceStateRequest(requestId);
        // The empty braces make an anonymous subclass, so the response and result type arguments
        // stay readable by reflection on its generic superclass.
        return new PlatformObservableWrapper<GetFreeServiceStateResponse, GetFreeServiceStateResult>(
                mHttpService.getFreeServiceState(request), request, true) {
        }.get();
    }

    public Observable<AutoPaySupportResult> checkSupportAutoPay(int requestId) {
        PlatformApiRetrofit mPlatformApiRetrofit = new PlatformApiRetrofit<CloudServiceInterface>(CloudServiceInterface.class);
        CloudServiceInterface mHttpService = (CloudServiceInterface) mPlatformApiRetrofit.getRxCallService();

        // The request carries no fields beyond its ID; the action name set in its constructor
        // selects the check.
        AutoPaySupportRequest request = new AutoPaySupportRequest(requestId);
        return new PlatformObservableWrapper<AutoPaySupportResponse, AutoPaySupportResult>(
                mHttpService.checkSupportAutoPay(request), request, true) {
        }.get();
    }


    public Observable<GetActivityServiceListResult> getActivityServiceList(int requestId, String deviceid, String language) {
        PlatformApiRetrofit mPlatformApiRetrofit = new PlatformApiRetrofit<CloudServiceInterface>(CloudServiceInterface.class);
        CloudServiceInterface mHttpService = (CloudServiceInterface) mPlatformApiRetrofit.getRxCallService();

        // deviceid and language are passed unchanged into the request.
        GetActivityServiceListRequest request = new GetActivityServiceListRequest(requestId, deviceid, language);
        return new PlatformObservableWrapper<GetActivityServiceListResponse, GetActivityServiceListResult>(
                mHttpService.getActivityServiceList(request), request, true) {
        }.get();

    }

    /**
     * 查询设备是否存在录播
     *
     * @param startTime 云存开始时间
     */
    public Observable<GetRecordPeriodResult> getCloudRecordExistedState(int requestId, String deviceId, int channelNo, long startTime, int days) {
        PlatformApiRetrofit mPlatformApiRetrofit = new PlatformApiRetrofit<CloudServiceInterface>(CloudServiceInterface.class);
        CloudServiceInterface mHttpService = (CloudServiceInterface) mPlatformApiRetrofit.getRxCallService();

        // deviceId, channelNo, startTime and days all go into one record-period request, and the
        // answer comes back as a GetRecordPeriodResult.
        GetRecordPeriodRequest request = new GetRecordPeriodRequest(requestId, deviceId, channelNo, startTime, days);
        return new PlatformObservableWrapper<GetRecordPeriodResponse, GetRecordPeriodResult>(
                mHttpService.getCloudRecordExistedState(request), request, true) {
        }.get();
    }

    public Observable<GenerateBraintreeTokenResult> generateBraintreeToken(int requestId){
        // Unlike the other calls, this one goes through the payment service interface rather than
        // the cloud service interface.
        PlatformApiRetrofit mPlatformApiRetrofit = new PlatformApiRetrofit<DanaPayServiceInterface>(DanaPayServiceInterface.class);
        DanaPayServiceInterface mHttpService = (DanaPayServiceInterface) mPlatformApiRetrofit.getRxCallService();

        GenerateBraintreeTokenRequest request = new GenerateBraintreeTokenRequest(requestId);
        return new PlatformObservableWrapper<GenerateBraintreeTokenResponse, GenerateBraintreeTokenResult>(
                mHttpService.generateBraintreeToken(request), request, true) {
        }.get();
    }
}

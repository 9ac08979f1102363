/*
 * Issues cloud-recording and token queries to the platform and returns each answer as an Rx
 * Observable of a result. Each public method builds one request object from its arguments, calls
 * the matching method of a CloudInterface service made by api(), and wraps the call in
 * PlatformObservableWrapper, whose get() gives the Observable. No method here attaches a response
 * callback or writes to a cache, so results reach the caller only through the returned streams.
 * The service itself is a lazily created singleton.
 */
package com.velravik.sdk.platform.service;

import com.velravik.sdk.http.retrofit.PlatformApiRetrofit;
import com.velravik.sdk.platform.api.CloudInterface;
import com.velravik.sdk.platform.constant.cloud.ServiceType;
import com.velravik.sdk.platform.entity.cloud.DeviceChannel;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;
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
import com.velravik.sdk.platform.result.cloud.GetCloudRecordListResult;
import com.velravik.sdk.platform.result.cloud.GetCloudRecordPlayInfoResult;
import com.velravik.sdk.platform.result.cloud.GetCloudSecurityTokensResult;
import com.velravik.sdk.platform.result.cloud.GetCloudStateResult;
import com.velravik.sdk.platform.result.cloud.GetDeviceServersResult;
import com.velravik.sdk.platform.result.cloud.GetMsgSecurityTokensResult;
import com.velravik.sdk.platform.result.cloud.GetPayWebServersResult;
import com.velravik.sdk.platform.result.cloud.GetUserCloudInfoResult;

import java.util.Arrays;
import java.util.List;

import rx.Observable;

/**
 * Cloud recording of the account's devices and the pay web servers.
 */
public class CloudService {
    /**
     * The single instance, filled in on the first getService call.
     */
    private static CloudService mService;

    /**
     * Synchronized so that concurrent first calls cannot build two services.
     */
    public static synchronized CloudService getService() {
        if (mService == null) {
            mService = new CloudService();
        }
        return mService;
    }

    /**
     * A new PlatformApiRetrofit is built on each call rather than kept in a field.
     */
    private CloudInterface api() {
        return new PlatformApiRetrofit<>(CloudInterface.class).getRxCallService();
    }

    /**
     * @param allChannels an entry for every channel, also those without a service
     */
    public Observable<GetUserCloudInfoResult> getUserCloudInfo(int requestId, ServiceType serviceType,
                                                               List<DeviceChannel> channels, boolean allChannels) {
        // serviceType, the channel list and the allChannels flag go into the request unchanged;
        // nothing here checks the list for null or empty.
        GetUserCloudInfoRequest request = new GetUserCloudInfoRequest(requestId, serviceType, channels, allChannels);
        return new PlatformObservableWrapper<GetUserCloudInfoResponse, GetUserCloudInfoResult>(api().getUserCloudInfo(request), request, true) {
        }.get();
    }

    /**
     * Asks for the cloud state of the given channels; the list goes to the request constructor as
     * given, with no check here.
     */
    public Observable<GetCloudStateResult> getCloudState(int requestId, List<DeviceChannel> channels) {
        GetCloudStateRequest request = new GetCloudStateRequest(requestId, channels);
        return new PlatformObservableWrapper<GetCloudStateResponse, GetCloudStateResult>(api().getCloudState(request), request, true) {
        }.get();
    }

    /**
     * The device id list is forwarded as given, so its order and any duplicates reach the request
     * unchanged.
     */
    public Observable<GetDeviceServersResult> getDeviceServers(int requestId, List<String> deviceIds) {
        GetDeviceServersRequest request = new GetDeviceServersRequest(requestId, deviceIds);
        return new PlatformObservableWrapper<GetDeviceServersResponse, GetDeviceServersResult>(api().getDeviceServers(request), request, true) {
        }.get();
    }

    /**
     * page, pageSize and startTime go straight into the request; nothing here checks their range
     * or that the page is positive.
     */
    public Observable<GetCloudRecordListResult> getCloudRecordList(int requestId, String deviceId, int channelNo,
                                                                   long startTime, int page, int pageSize) {
        GetCloudRecordListRequest request = new GetCloudRecordListRequest(requestId, deviceId, channelNo, startTime, page, pageSize);
        return new PlatformObservableWrapper<GetCloudRecordListResponse, GetCloudRecordListResult>(api().getCloudRecordList(request), request, true) {
        }.get();
    }

    /**
     * Picks one record by device id, channel number and a long time value, all forwarded
     * unchanged.
     */
    public Observable<GetCloudRecordPlayInfoResult> getCloudRecordPlayInfo(int requestId, String deviceId, int channelNo,
                                                                           long time) {
        GetCloudRecordPlayInfoRequest request = new GetCloudRecordPlayInfoRequest(requestId, deviceId, channelNo, time);
        return new PlatformObservableWrapper<GetCloudRecordPlayInfoResponse, GetCloudRecordPlayInfoResult>(api().getCloudRecordPlayInfo(request), request, true) {
        }.get();
    }

    public Observable<GetCloudSecurityTokensResult> getCloudSecurityTokens(int requestId,
                                                                           GetCloudSecurityTokensRequest.Request tokenRequest) {
        // Wraps the single token request in a fixed-size list of one from Arrays.asList, so each
        // call asks for exactly one entry.
        GetCloudSecurityTokensRequest request = new GetCloudSecurityTokensRequest(requestId, Arrays.asList(tokenRequest));
        return new PlatformObservableWrapper<GetCloudSecurityTokensResponse, GetCloudSecurityTokensResult>(api().getCloudSecurityTokens(request), request, true) {
        }.get();
    }

    /**
     * Picks one device message by device id, message time and a type code, all passed through
     * unchanged.
     */
    public Observable<GetMsgSecurityTokensResult> getMsgSecurityTokens(int requestId, String deviceId, long msgTime, int type) {
        GetMsgSecurityTokensRequest request = new GetMsgSecurityTokensRequest(requestId, deviceId, msgTime, type);
        return new PlatformObservableWrapper<GetMsgSecurityTokensResponse, GetMsgSecurityTokensResult>(api().getMsgSecurityTokens(request), request, true) {
        }.get();
    }

    public Observable<GetPayWebServersResult> getPayWebServers(int requestId, int minVersion, int maxVersion) {
        // minVersion and maxVersion go into the request as given; nothing here checks that the
        // minimum does not exceed the maximum.
        GetPayWebServersRequest request = new GetPayWebServersRequest(requestId, minVersion, maxVersion);
        return new PlatformObservableWrapper<GetPayWebServersResponse, GetPayWebServersResult>(api().getPayWebServers(request), request, true) {
        }.get();
    }
}

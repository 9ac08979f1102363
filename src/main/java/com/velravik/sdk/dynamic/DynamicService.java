/*
 * Static entry points that each build a request, send it through the Retrofit DynamicInterface,
 * and wrap the raw response observable in a PlatformObservableWrapper to get a typed result
 * observable. Every call creates its own PlatformApiRetrofit, so no client object is shared
 * between calls. getMultiMergedDevMsgAbstract fans out one summary request per device through
 * getMergedDevMsgAbstract. It then zips the replies into a single list.
 */
package com.velravik.sdk.dynamic;

import com.velravik.sdk.http.retrofit.PlatformApiRetrofit;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.FuncN;

public class DynamicService {

    public static Observable<GetMergedDevMsgAbstractResult> getMergedDevMsgAbstract(int requestId, String deviceId, int msgType, long mergeTime, int msgCount) {
        // A fresh Retrofit wrapper per call. getRxCallService supplies the DynamicInterface whose
        // methods return rx Observables.
        PlatformApiRetrofit<DynamicInterface> platformApiRetrofit = new PlatformApiRetrofit<>(DynamicInterface.class);
        DynamicInterface dynamicInterface = platformApiRetrofit.getRxCallService();
        GetMergedDevMsgAbstractRequest request = new GetMergedDevMsgAbstractRequest(requestId, deviceId, msgType, mergeTime, msgCount);
        Observable<GetMergedDevMsgAbstractResponse> observable = dynamicInterface.getMergedDevMsgAbstract(request);
        // The empty braces create an anonymous subclass. Its two generic type arguments therefore
        // stay readable at runtime through reflection, which a plain new instance would not allow.
        PlatformObservableWrapper<GetMergedDevMsgAbstractResponse, GetMergedDevMsgAbstractResult> observableWrapper = new PlatformObservableWrapper<GetMergedDevMsgAbstractResponse, GetMergedDevMsgAbstractResult>(observable, request, true) {
        };
        return observableWrapper.get();
    }

    /**
     * Every device request reuses the same requestId. zip emits once, only after each device has
     * replied, and the results follow the order of deviceList. If any single request fails, the
     * zipped observable fails with that error.
     */
    public static Observable<List<GetMergedDevMsgAbstractResult>> getMultiMergedDevMsgAbstract(int requestId, List<String> deviceList, int msgType, long mergeTime, int msgCount) {
        List<Observable<GetMergedDevMsgAbstractResult>> obs = new ArrayList<>(deviceList.size());
        for (String deviceId : deviceList) {
            obs.add(getMergedDevMsgAbstract(requestId, deviceId, msgType, mergeTime, msgCount));
        }
        // The raw Observable array drops the element type, so the FuncN receives plain Objects and
        // casts each one back to GetMergedDevMsgAbstractResult.
        return Observable.zip(obs.toArray(new Observable[deviceList.size()]), new FuncN<List<GetMergedDevMsgAbstractResult>>() {
            @Override
            public List<GetMergedDevMsgAbstractResult> call(Object... args) {
                List<GetMergedDevMsgAbstractResult> results = new ArrayList<>();
                // Guards against a null or empty args array, in which case an empty list is
                // returned instead of failing.
                if (args != null && args.length > 0) {
                    for (Object obj : args) {
                        results.add((GetMergedDevMsgAbstractResult) obj);
                    }
                }
                return results;
            }
        });
    }


    /**
     * Fetches the messages of one merged group. Unlike the summary call, it needs only the merge
     * id and no device id.
     */
    public static Observable<GetMergedDevMsgResult> getMergedDevMsg(int requestId, String mergeId) {
        PlatformApiRetrofit<DynamicInterface> platformApiRetrofit = new PlatformApiRetrofit<>(DynamicInterface.class);
        DynamicInterface dynamicInterface = platformApiRetrofit.getRxCallService();
        GetMergedDevMsgRequest request = new GetMergedDevMsgRequest(requestId, mergeId);
        Observable<GetMergedDevMsgResponse> observable = dynamicInterface.getMergedDevMsg(request);
        PlatformObservableWrapper<GetMergedDevMsgResponse, GetMergedDevMsgResult> observableWrapper = new PlatformObservableWrapper<GetMergedDevMsgResponse, GetMergedDevMsgResult>(observable, request, true) {
        };
        return observableWrapper.get();
    }

    /**
     * Takes no request id; the request supplies its own fixed value.
     */
    public static Observable<DeleteMergedDevMsgAbstractResult> deleteMergedDeviceMsg(List<MergedDevMsgModel> mergedDevMsgModelList) {
        PlatformApiRetrofit<DynamicInterface> platformApiRetrofit = new PlatformApiRetrofit<>(DynamicInterface.class);
        DynamicInterface dynamicInterface = platformApiRetrofit.getRxCallService();
        // The request builds one body entry per model, so the whole list goes out as a single
        // network call.
        DeleteMergedDevMsgAbstractRequest request = new DeleteMergedDevMsgAbstractRequest(mergedDevMsgModelList);
        Observable<DeleteMergedDevMsgAbstractResponse> observable = dynamicInterface.deleteMergedDeviceMsg(request);
        PlatformObservableWrapper<DeleteMergedDevMsgAbstractResponse, DeleteMergedDevMsgAbstractResult> observableWrapper = new PlatformObservableWrapper<DeleteMergedDevMsgAbstractResponse, DeleteMergedDevMsgAbstractResult>(observable, request, true) {
        };
        return observableWrapper.get();
    }

    /**
     * Deletes chosen messages of one device within one merge group. createTimes selects the
     * messages and is passed unchanged into the request body.
     */
    public static Observable<DeleteDeviceMsgResult> deleteDeviceMsg(int requestId, String deviceId, String mergeId, List<Long> createTimes) {
        PlatformApiRetrofit<DynamicInterface> platformApiRetrofit = new PlatformApiRetrofit<>(DynamicInterface.class);
        DynamicInterface dynamicInterface = platformApiRetrofit.getRxCallService();
        DeleteDeviceMsgRequest request = new DeleteDeviceMsgRequest(requestId, deviceId, mergeId, createTimes);
        Observable<DeleteDeviceMsgResponse> observable = dynamicInterface.deleteDeviceMsg(request);
        PlatformObservableWrapper<DeleteDeviceMsgResponse, DeleteDeviceMsgResult> observableWrapper = new PlatformObservableWrapper<DeleteDeviceMsgResponse, DeleteDeviceMsgResult>(observable, request, true) {
        };
        return observableWrapper.get();
    }
}

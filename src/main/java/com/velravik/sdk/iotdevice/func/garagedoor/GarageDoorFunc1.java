/*
 * Garage door API in which one long-lived listener receives every reply for the device. The
 * operation is encoded in the last decimal digit of request_id: control sends requestId*10, and a
 * state query sends requestId*10+1. onRecieve, registered through registerGarageDoorCallback,
 * decodes that digit, parses the JSON into the matching result and restores the caller's id. It
 * then passes the result to the callback. The send methods return only the send observable, so the
 * callback must be registered beforehand to receive replies.
 */
package com.velravik.sdk.iotdevice.func.garagedoor;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.callback.data.OnExtendDataCallback;
import com.velravik.sdk.device.constant.MsgType;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.SendExtendDataRequest;
import com.velravik.sdk.iotdevice.func.base.BaseFunc;
import com.velravik.sdk.iotdevice.func.base.NotInstalledDeviceException;
import com.velravik.sdk.iotdevice.func.base.NotSupportFuncException;
import com.velravik.sdk.iotdevice.func.garagedoor.request.GarageDoorRequest;
import com.velravik.sdk.iotdevice.func.garagedoor.result.ControlGarageDoorResult;
import com.velravik.sdk.iotdevice.func.garagedoor.result.GetGarageDoorStateResult;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.Json;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

/**
 * socket 获取车库门状态
 */
public class GarageDoorFunc1 extends BaseFunc implements OnExtendDataCallback {

    /**
     * Set and cleared together with the dispatcher registration; while null, replies are parsed by
     * nothing and dropped.
     */
    private OnGarageDoorCallback onGarageDoorCallback;

    public GarageDoorFunc1(Device device) {
        super(ProductType.VISUAL_GARAGE_DOOR);
        try {
            install(device);
        } catch (NotSupportFuncException e) {
            e.printStackTrace();
        }
    }

    public interface OnGarageDoorCallback {
        void onControlGarageDoor(ControlGarageDoorResult controlGarageDoorResult);

        void onGetGarageDoorState(GetGarageDoorStateResult garageDoorStateResult);
    }

    @Override
    public void onRecieve(String deviceId, MsgType msgType, byte[] bytes) {
        // Only extend data for this object's device is handled. JSON without an integer request_id
        // is printed and dropped.
        if (deviceId.equals(mDevice.getDeviceId()) && msgType == MsgType.extend_data) {
            String json = new String(bytes);
            try {
                JSONObject object = new JSONObject(json);
                int request_id = object.getInt("request_id");
                // Caller id 7 is sent as 70 for control and 71 for state; 70 % 10 is 0 and 71 % 10
                // is 1. Any other last digit is ignored.
                if (request_id % 10 == 0) {
                    sendToMethod("controlGarageDoor", deviceId, request_id, msgType, json);
                } else if (request_id % 10 == 1) {
                    sendToMethod("getGarageDoorState", deviceId, request_id, msgType, json);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void sendToMethod(String method, String deviceId, int request_id, MsgType msgType, String json) {
        if ("controlGarageDoor".equals(method)) {
            if (onGarageDoorCallback != null) {
                ControlGarageDoorResult result = Json.get().toObject(json, ControlGarageDoorResult.class);
                // Undoes the *10 encoding: 70 / 10 gives back 7.
                result.setRequestId(request_id / 10);
                onGarageDoorCallback.onControlGarageDoor(result);
            }
        } else if ("getGarageDoorState".equals(method)) {
            if (onGarageDoorCallback != null) {
                GetGarageDoorStateResult result = Json.get().toObject(json, GetGarageDoorStateResult.class);
                // Strips the +1 suffix before dividing: (71 - 1) / 10 gives back 7.
                result.setRequestId((request_id - 1) / 10);
                onGarageDoorCallback.onGetGarageDoorState(result);
            }
        }
    }

    /**
     * Replaces any previous callback and registers this object with the extend dispatcher under
     * the device id.
     */
    public void registerGarageDoorCallback(OnGarageDoorCallback onGarageDoorCallback) {
        this.onGarageDoorCallback = onGarageDoorCallback;
        Velravik.get().getDeviceSdk().cbDispatcher().extendDispatcher().register(mDevice.getDeviceId(), this);
    }

    /**
     * Clears the callback and removes this object from the dispatcher, so later replies are not
     * received.
     */
    public void unregisterGarageDoorCallback() {
        this.onGarageDoorCallback = null;
        Velravik.get().getDeviceSdk().cbDispatcher().extendDispatcher().unregister(mDevice.getDeviceId(), this);
    }


    /**
     * requestId*10 must fit in an int, so ids above 214748364 in magnitude overflow and decode to
     * a different id.
     */
    public Observable<BaseCmdResponse> controlGarageDoor(int requestId) {
        Observable<BaseCmdResponse> responseObservable;
        if (isInstalled()) {
            GarageDoorRequest garageDoorRequest = new GarageDoorRequest("GarageDoorControl",
                    requestId * 10, new GarageDoorRequest.Body(mDevice.getDeviceId()));
            String json = Json.get().toJson(garageDoorRequest);
            SendExtendDataRequest request = new SendExtendDataRequest();
            request.setCh_no(1);
            request.setData(json.getBytes());
            responseObservable = Velravik.get().getDeviceSdk().command().sendExtendData(mDevice.getCmdDeviceInfo(), request);
        } else {
            // If not installed, nothing is sent and the stream fails with
            // NotInstalledDeviceException.
            responseObservable = Observable.error(new NotInstalledDeviceException());
        }
        return responseObservable;
    }

    public Observable<BaseCmdResponse> getGarageDoorState(int requestId) {
        Observable<BaseCmdResponse> responseObservable;
        if (isInstalled()) {
            GarageDoorRequest garageDoorRequest = new GarageDoorRequest("GetGarageDoorStatus",
                    requestId * 10 + 1, new GarageDoorRequest.Body(mDevice.getDeviceId()));
            String json = Json.get().toJson(garageDoorRequest);
            SendExtendDataRequest request = new SendExtendDataRequest();
            request.setCh_no(1);
            request.setData(json.getBytes());
            responseObservable = Velravik.get().getDeviceSdk().command().sendExtendData(mDevice.getCmdDeviceInfo(), request);
        } else {
            responseObservable = Observable.error(new NotInstalledDeviceException());
        }
        return responseObservable;
    }
}

/*
 * Drives a garage door opener over a device's extend-data channel and over dedicated SDK commands.
 * controlGarageDoor and getGarageDoorState share garageDoorMethod. It registers a one-shot
 * callback, sends a JSON request on channel 1, then parses the reply whose request_id matches into
 * a result class chosen by the method name and hands it to the handler. newGarageDoorControl and
 * getGarageDoorOpenerMode instead call typed SDK commands on a new thread and observe the response
 * on the Android main thread.
 */
package com.velravik.sdk.iotdevice.func.garagedoor;

import android.text.TextUtils;
import android.util.Log;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.callback.data.OnExtendDataCallback;
import com.velravik.sdk.device.constant.MsgType;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.GarageDoorControlRequest;
import com.velravik.sdk.device.service.request.GetGarageDoorOpenerModeRequest;
import com.velravik.sdk.device.service.request.SendExtendDataRequest;
import com.velravik.sdk.device.service.response.GarageDoorControlResponse;
import com.velravik.sdk.device.service.response.GetGarageDoorOpenerModeResponse;
import com.velravik.sdk.iotdevice.func.base.BaseFunc;
import com.velravik.sdk.iotdevice.func.base.NotSupportFuncException;
import com.velravik.sdk.iotdevice.func.garagedoor.request.GarageDoorRequest;
import com.velravik.sdk.iotdevice.func.garagedoor.result.BaseGarageDoorResult;
import com.velravik.sdk.iotdevice.func.garagedoor.result.ControlGarageDoorResult;
import com.velravik.sdk.iotdevice.func.garagedoor.result.GetGarageDoorStateResult;
import com.velravik.sdk.iotdevice.func.garagedoor.result.GetGarageOpenerModeResult;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.Json;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * socket 获取车库门状态
 */
public class GarageDoorFunc extends BaseFunc {
    /**
     * An unsupported device only prints the NotSupportFuncException, so the object is still
     * constructed.
     */
    public GarageDoorFunc(Device device) {
        super(ProductType.VISUAL_GARAGE_DOOR);
        try {
            install(device);
        } catch (NotSupportFuncException e) {
            e.printStackTrace();
        }
    }

    /**
     * method—GarageDoorControl 作用：控制车库门开关
     */
    public void controlGarageDoor(int requestId, GarageDoorHandler handler) {
        garageDoorMethod(requestId, handler, "GarageDoorControl");
    }

    /**
     * method—GetGarageDoorStatus 作用：获取车库门的状态
     */
    public void getGarageDoorState(int requestId, GarageDoorHandler handler) {
        garageDoorMethod(requestId, handler, "GetGarageDoorStatus");
    }

    /**
     * Sends the given action on channel 1. The response and any error are only logged, so the
     * caller gets no result.
     */
    public void newGarageDoorControl(int moren, int status, Device mDevice) {

        GarageDoorControlRequest garageDoorControlRequest = new GarageDoorControlRequest();
        garageDoorControlRequest.setCh_no(1);
        garageDoorControlRequest.setAction(status);

        // Work is subscribed on a new thread and the callbacks run on the main thread.
        Velravik.get().getDeviceSdk().command().newGarageDoorControl(mDevice.getCmdDeviceInfo(), garageDoorControlRequest)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GarageDoorControlResponse>() {
                    @Override
                    public void call(GarageDoorControlResponse newGarageDoorControlResponse) {

                        Log.i("newGarageDoorRespone",newGarageDoorControlResponse.toString());

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                        Log.i("newGarageDoorRespone","CALL ERROR");
                        throwable.printStackTrace();
                    }
                });



    }



    /**
     * Copies mode, mode lock, motor status and RF program from the response into a
     * GetGarageOpenerModeResult and delivers it on the main thread. Any error reports code 3.
     * handler is called without a null check here, so it must not be null.
     */
    public void getGarageDoorOpenerMode(final int moren, final Device mDevice,final GarageDoorHandler handler) {
        GetGarageDoorOpenerModeRequest getGarageDoorOpenerModeRequest = new GetGarageDoorOpenerModeRequest();

        getGarageDoorOpenerModeRequest.setCh_no(1);
        Velravik.get().getDeviceSdk().command().getGarageDoorOpenerMode(mDevice.getCmdDeviceInfo(), getGarageDoorOpenerModeRequest)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetGarageDoorOpenerModeResponse>() {
                    @Override
                    public void call(GetGarageDoorOpenerModeResponse getGarageDoorOpenerModeResponse) {
                        Log.i("getGarageDoorRespone",getGarageDoorOpenerModeResponse.toString());
                        GetGarageOpenerModeResult getGarageOpenerModeResult = new GetGarageOpenerModeResult();
                        getGarageOpenerModeResult.setMode(getGarageDoorOpenerModeResponse.getMode());
                        getGarageOpenerModeResult.setMode_lock(getGarageDoorOpenerModeResponse.getMode_lock());
                        getGarageOpenerModeResult.setMotor_status(getGarageDoorOpenerModeResponse.getMotor_status());
                        getGarageOpenerModeResult.setRf_program(getGarageDoorOpenerModeResponse.getRf_program());
                        handler.onSuccess(getGarageOpenerModeResult);

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handler.onFailed(3);
                        Log.i("getGarageDoorRespone","CALL ERROR");
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * 控制车库门和获取车库门状态的共同逻辑
     */
    private void garageDoorMethod(final int requestId, final GarageDoorHandler handler, final String method) {
        Log.i("garageDoorMethod","mDevice.getDeviceId()=="+mDevice.getDeviceId());
        if (isInstalled()) {
            // The callback is one-shot: it unregisters itself after the device's reply that carries
            // this request's id. Other extend data of the device, such as another request's reply,
            // is left to its own callbacks.
            final OnExtendDataCallback callback = new OnExtendDataCallback() {
                @Override
                public void onRecieve(final String deviceId, MsgType msgType, byte[] bytes) {
                    Log.i("garageDoorMethod",deviceId+"\n"+msgType+"\n"+bytes);
                    if (msgType == MsgType.extend_data && isReplyTo(bytes, getModifiedRequestId(requestId, method))) {
                        handleReceive(deviceId, msgType, bytes, requestId, handler, method);
                        unregisterCallback(deviceId, this);
                    }
                }
            };
            // Registered before sending, so a reply that arrives quickly cannot come before the
            // callback exists.
            registerCallback(mDevice.getDeviceId(), callback);
            // getModifiedRequestId returns the id unchanged, so a caller id of 7 goes out as
            // request_id 7 and the callback matches replies carrying 7.
            int request_id = getModifiedRequestId(requestId, method);
            GarageDoorRequest request = new GarageDoorRequest(method,
                    request_id, new GarageDoorRequest.Body(mDevice.getDeviceId()));
            String json = Json.get().toJson(request);
            Log.i("garageDoorMethod","json = "+json);
            SendExtendDataRequest cmdReq = new SendExtendDataRequest();
            cmdReq.setCh_no(1);
            // Encoded with the platform default charset, the same one new String(bytes) uses when
            // the reply is decoded.
            cmdReq.setData(json.getBytes());
            Velravik.get().getDeviceSdk()
                    .command()
                    .sendExtendData(mDevice.getCmdDeviceInfo(), cmdReq)
                    .subscribe(new Subscriber<BaseCmdResponse>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.i("garageDoorMethod","error desc="+e.getMessage());
                            if (handler != null) {
                                String message = e.getMessage();
                                int errorCode = -1;
                                // A numeric exception message is taken as the error code;
                                // otherwise, including for a null or empty message, the code is -1.
                                if (!TextUtils.isEmpty(message) && TextUtils.isDigitsOnly(message)) {
                                    try {
                                        errorCode = Integer.parseInt(message);
                                    } catch (NumberFormatException ignored) {
                                        errorCode = -1;
                                    }
                                }
                                // After reporting the failure, the pending callback is removed, so
                                // a later reply for this request is not delivered.
                                handler.onFailed(errorCode);
                                // 出错的时候取消注册callback
                                unregisterCallback(mDevice.getDeviceId(), callback);
                            }
                            e.printStackTrace();
                        }

                        @Override
                        public void onNext(BaseCmdResponse baseCmdResponse) {

                            // Only the send acknowledgement's code is logged; success reaches the
                            // handler solely through the extend-data callback.
                            Log.i("garageDoorMethod",""+baseCmdResponse.getCode());

                        }
                    });
        }
    }

    private void unregisterCallback(String deviceId, OnExtendDataCallback callback) {
        // The dispatcher keys callbacks by device id; removal uses the same callback instance that
        // was registered.
        Velravik.get().getDeviceSdk().cbDispatcher().extendDispatcher().unregister(deviceId, callback);
    }

    private void registerCallback(String deviceId, OnExtendDataCallback callback) {
        Velravik.get().getDeviceSdk().cbDispatcher().extendDispatcher().register(deviceId, callback);
    }

    /**
     * Whether the extend data is a JSON reply whose request_id is the given one.
     */
    private boolean isReplyTo(byte[] bytes, int requestId) {
        try {
            // Non-JSON data, or data without an integer-convertible request_id, throws
            // JSONException and is treated as not a reply.
            return new JSONObject(new String(bytes)).getInt("request_id") == requestId;
        } catch (JSONException e) {
            return false;
        }
    }

    /**
     * The method name picks the result class parsed from the reply JSON; an unrecognised name
     * produces no callback.
     */
    private void handleReceive(final String deviceId, MsgType msgType, final byte[] bytes, final int requestId,
                               GarageDoorHandler handler, final String method) {
        String json = new String(bytes);
        if ("GarageDoorControl".equals(method)) {
            ControlGarageDoorResult result = Json.get().toObject(json, ControlGarageDoorResult.class);
            if (handler != null) {
                handler.onSuccess(result);
            }
        } else if ("GetGarageDoorStatus".equals(method)) {
            GetGarageDoorStateResult result = Json.get().toObject(json, GetGarageDoorStateResult.class);
            if (handler != null) {
                handler.onSuccess(result);
            }
        } else if ("GetGarageDoorOpenerMode".equals(method)) {
            GetGarageOpenerModeResult result = Json.get().toObject(json, GetGarageOpenerModeResult.class);
            if (handler != null) {
                handler.onSuccess(result);
            }
        }
    }

    /**
     * Both the outgoing request_id and the reply match pass through here, so they stay equal
     * whatever this returns; it returns the id unchanged.
     */
    private int getModifiedRequestId(int requestId, String method) {
        return requestId;
    }

    /**
     * onSuccess receives the result subtype for the method that was sent. onFailed receives -1 or
     * a numeric error message from garageDoorMethod, and 3 from getGarageDoorOpenerMode.
     */
    public interface GarageDoorHandler {
        void onSuccess(BaseGarageDoorResult result);

        void onFailed(int errorCode);

    }
}

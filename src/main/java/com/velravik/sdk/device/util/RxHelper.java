/*
 * Wraps one device command in an RxJava 1 Observable. Inputs are checked first, and null ones give
 * an error Observable at once. On subscribe, the code creates the command class by reflection and
 * calls its public call(deviceInfo, request, response) method. It repeats this on retry codes,
 * writes the final code into response.code, and emits the response on code 0 or passes it to
 * onError otherwise. The two call overloads run the work on a new thread, while callImmediate runs
 * it on the thread that subscribes. When no response is given, findResponse builds one from the
 * request's class name.
 */
package com.velravik.sdk.device.util;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.BaseCmdRequest;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.cmd.StartVideo;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * des : 工具类
 */
public class RxHelper<T extends BaseCmdResponse> {

    /**
     * 实际执行 Cmd 指令的方法
     */
    private Observable<T> _call(final Class<? extends BaseCmd> cmdClass, final CmdDeviceInfo deviceInfo, final BaseCmdRequest request, final BaseCmdResponse response) {

        // When an input is null, the error Observable is returned without sending anything.
        Observable<T> observable;
        //空检查
        if (CheckUtil.checkNull(deviceInfo)) {
            observable = Observable.error(ExceptionUtil.getNullException(CmdDeviceInfo.class, "RxHelper.call"));
        } else if (CheckUtil.checkNull(request)) {
            observable = Observable.error(ExceptionUtil.getNullException(BaseCmdRequest.class, "RxHelper.call"));
        } else if (CheckUtil.checkNull(response)) {
            observable = Observable.error(ExceptionUtil.getNullException(BaseCmdResponse.class, "RxHelper.call"));
        } else {
            Log.e("dwj", "RxHelper.call request = " + request + ", deviceId = " + deviceInfo.getDevice_id());
            // The body runs again for each subscription, so subscribing twice sends the command
            // twice.
            observable = Observable.create(new Observable.OnSubscribe<T>() {
                @Override
                public void call(Subscriber<? super T> subscriber) {

                    // The request checks its own required fields here, and if they are missing the
                    // error is raised before anything is sent.
                    if (request.checkNull()) {
                        subscriber.onError(ExceptionUtil.getNullException(request.getClass(), "RxHelper.call request.checkNull is true"));
                        return;
                    }

                    int codeResult = 0;
                    LogTool.logCmd(cmdClass.getSimpleName() + " begin request:" + request + "; connect = " + deviceInfo.getConnectWay());

                    boolean repeat = true;
                    // There are up to three attempts for retry codes. With 8009 three times in a
                    // row, reLogin goes 2, 1, 0, the loop stops, and 8009 is reported as the
                    // error.
                    int reLogin = 3;
                    // The match is by simple name, so any command class named StartVideo is sent
                    // exactly once.
                    if (cmdClass.getSimpleName().equals(StartVideo.class.getSimpleName())) {
                        //起流cmd不需要重试
                        repeat = false;
                    }

                    do {
                        try {
                            //每次重新实例化
                            BaseCmd cmd = cmdClass.newInstance();
                            // getMethod needs a public call method whose parameter types are
                            // exactly the runtime classes of the three arguments. If none matches,
                            // NoSuchMethodException ends the request.
                            Method call = cmdClass.getMethod("call", deviceInfo.getClass(), request.getClass(), response.getClass());
                            Log.e("dwj", "RxHelper.call.invoke before");
                            //调用指定方法发送指令
                            codeResult = (int) call.invoke(cmd, deviceInfo, request, response);
                            Log.e("dwj", "RxHelper.call.invoke end");
                        } catch (InstantiationException e) {
                            // Reflection failures are printed and delivered to the subscriber
                            // through onError, ending the request.
                            e.printStackTrace();
                            subscriber.onError(e);
                            return;
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                            subscriber.onError(e);
                            return;
                        } catch (NoSuchMethodException e) {
                            e.printStackTrace();
                            subscriber.onError(e);
                            return;
                        } catch (InvocationTargetException e) {
                            e.printStackTrace();
                            subscriber.onError(e);
                            return;
                        }
                        //判断发送请求时,是否需要重发
                        if (codeResult == 8009 || codeResult == 8020) {
                            //需要重试
                            reLogin--;
                        } else {
                            //成功或者其他错误,都不需要重复执行
                            repeat = false;
                        }
                        // The loop ends once the retry budget runs out, whatever the last code
                        // was.
                        if (reLogin == 0) {
                            repeat = false;
                        }
                    } while (repeat);
                    // The code is stored even on failure, so handlers can read it from the
                    // response.
                    response.code = codeResult;
                    //打印结果
                    LogTool.logCmd("response : " + response);
                    //根据结果通知订阅者
                    if (codeResult == 0) {
                        LogTool.logCmd(cmdClass.getSimpleName() + " succ " + response + ", deviceId = " + deviceInfo.getDevice_id());
                        // This cast is unchecked, so a T that does not match the actual response
                        // type fails later with a ClassCastException in the subscriber.
                        subscriber.onNext((T) response);
                        subscriber.onCompleted();
                    } else {
                        // Code 2 also sends the force_logout local broadcast before the error is
                        // passed on.
                        if (codeResult == 2) {
                            // 账号在其它地方登录
                            Intent it = new Intent("com.velravik.video.force_logout");
                            LocalBroadcastManager.getInstance(SdkManager.get().getContext()).sendBroadcast(it);
                        }
                        LogTool.logCmd(cmdClass.getSimpleName() + " fail " + response.getCode() + " ; " + String.valueOf(response) + ", deviceId = " + deviceInfo.getDevice_id());
                        // The response itself is the error, which works because onError takes a
                        // Throwable; handlers get the code through getCode.
                        subscriber.onError(response);
                    }
                    LogTool.logCmd("current thread id : " + Thread.currentThread().getId());
                }
            });
        }
        return observable;
    }

    /**
     * 指定response的子类(指定类型),发送请求
     */
    public Observable<T> call(final Class<? extends BaseCmd> cmdClass, final CmdDeviceInfo deviceInfo, final BaseCmdRequest request, final BaseCmdResponse response) {
        // newThread gives each subscription its own thread, and all retries block that thread.
        return _call(cmdClass, deviceInfo, request, response).subscribeOn(Schedulers.newThread());
    }

    /**
     * 未制定response的子类时,根据规则进行类名查找
     */
    public Observable<T> call(final Class<? extends BaseCmd> cmdClass, final CmdDeviceInfo deviceInfo, final BaseCmdRequest request) {
        // The response type comes from the request's class name; see findResponse.
        BaseCmdResponse response = findResponse(request.getClass());
        return _call(cmdClass, deviceInfo, request, response).subscribeOn(Schedulers.newThread());
    }

    public Observable<T> callImmediate(final Class<? extends BaseCmd> cmdClass, final CmdDeviceInfo deviceInfo, final BaseCmdRequest request) {
        // The immediate scheduler runs the command on the subscribing thread and blocks it until
        // all attempts are done.
        return _call(cmdClass, deviceInfo, request, findResponse(request.getClass())).subscribeOn(Schedulers.immediate());
    }

    /**
     * 根据规则,查找指定的响应类
     */
    private static BaseCmdResponse findResponse(final Class<? extends BaseCmdRequest> aClass) {
        String requestClassName = aClass.getSimpleName();
        String responseClassName;
        //通过名字来获取响应请求的class,规则为xxxRequest,则为xxxResponse
        int index = requestClassName.indexOf("Request");
        String responseNameStart = requestClassName.substring(0, index);
        responseClassName = responseNameStart + "Response";
        try {
            // Only the response package is searched. If the class is missing or cannot be created,
            // a plain BaseCmdResponse is returned, which holds only the code.
            Class resClass = Class.forName("com.velravik.sdk.device.service.response." + responseClassName);
            if (resClass != null) {
                //根据class类,获取请求的实例
                try {
                    return (BaseCmdResponse) resClass.newInstance();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                    return new BaseCmdResponse();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                    return new BaseCmdResponse();
                }
            }
        } catch (ClassNotFoundException e) {
            return new BaseCmdResponse();
        }
        return new BaseCmdResponse();
    }

}

/*
 * Runs commands on IoT devices through the platform, reads data they reported, and hands out a
 * garage door function object for a device. The two network calls each build a request, call an
 * IotDeviceServiceInterface service that api() makes anew, and return the Observable from
 * PlatformObservableWrapper.get() with no response callback. getGarageDoorFunc makes no call
 * itself.
 */
package com.velravik.sdk.platform.service;

import com.velravik.sdk.http.retrofit.PlatformApiRetrofit;
import com.velravik.sdk.iotdevice.func.garagedoor.GarageDoorFunc;
import com.velravik.sdk.platform.api.IotDeviceServiceInterface;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;
import com.velravik.sdk.platform.request.iotdevice.GetDeviceReportDataRequest;
import com.velravik.sdk.platform.request.iotdevice.IotRunCmdRequest;
import com.velravik.sdk.platform.response.iotdevice.GetDeviceReportDataResponse;
import com.velravik.sdk.platform.response.iotdevice.IotRunCmdResponse;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;
import com.velravik.sdk.platform.result.iotdevice.IotRunCmdResult;

import java.util.List;

import rx.Observable;

/**
 * IoT devices through the platform: running commands, reading reported data, and the functions
 * of a device.
 */
public class IotDeviceService {
    private static IotDeviceService mService;

    /**
     * Lazy singleton; synchronized so that concurrent first calls share one instance.
     */
    public static synchronized IotDeviceService getService() {
        if (mService == null) {
            mService = new IotDeviceService();
        }
        return mService;
    }

    private IotDeviceServiceInterface api() {
        return new PlatformApiRetrofit<>(IotDeviceServiceInterface.class).getRxCallService();
    }

    /**
     * @param deviceId    the device (a hub for its sub-devices) that runs the command
     * @param subDeviceId the sub-device the command is about, or null
     */
    public Observable<IotRunCmdResult> iotRunCmd(int requestId, String deviceId, String cmdName, String subDeviceId,
                                                 List<Integer> intParams, List<Long> longParams,
                                                 List<String> stringParams, List<byte[]> bytesParams) {
        // The four parameter lists, one per value type, go into the request unchanged; nothing
        // here checks for null or empty lists.
        IotRunCmdRequest request = new IotRunCmdRequest(requestId, deviceId, cmdName, subDeviceId, intParams, longParams,
                stringParams, bytesParams);
        return new PlatformObservableWrapper<IotRunCmdResponse, IotRunCmdResult>(api().iotRunCmd(request), request, true) {
        }.get();
    }

    /**
     * Asks for reported data by device id and command name, both forwarded unchanged.
     */
    public Observable<GetDeviceReportDataResult> getDeviceReportData(int requestId, String deviceId, String cmdName) {
        GetDeviceReportDataRequest request = new GetDeviceReportDataRequest(requestId, deviceId, cmdName);
        return new PlatformObservableWrapper<GetDeviceReportDataResponse, GetDeviceReportDataResult>(api().getDeviceReportData(request), request, true) {
        }.get();
    }

    public GarageDoorFunc getGarageDoorFunc(Device device) {
        // Builds a new GarageDoorFunc bound to the given device on every call; no request is sent
        // here.
        return new GarageDoorFunc(device);
    }
}

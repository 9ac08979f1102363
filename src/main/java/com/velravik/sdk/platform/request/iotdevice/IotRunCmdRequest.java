/*
 * Builds the IotRunCmd call. The constructor stores the device, command and sub-device ids and the
 * int, long and string parameter lists in body as given. The byte parameters are turned into
 * base64 strings through toBase64 before being stored.
 */
package com.velravik.sdk.platform.request.iotdevice;

import android.util.Base64;

import com.velravik.sdk.platform.base.BaseRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Has the platform run a command on an IoT device (or on a hub for one of its sub-devices); byte
 * parameters travel as base64.
 */
public class IotRunCmdRequest extends BaseRequest {
    public Body body = new Body();

    public IotRunCmdRequest(int requestId, String deviceId, String cmdName, String subDeviceId, List<Integer> intParams, List<Long> longParams, List<String> stringParams, List<byte[]> bytesParams) {
        super("IotRunCmd", requestId);
        body.device_id = deviceId;
        body.cmd_name = cmdName;
        body.sub_device_id = subDeviceId;
        body.int_params = intParams;
        body.long_params = longParams;
        body.string_params = stringParams;
        body.bytes_params = toBase64(bytesParams);
    }

    /**
     * A null list stays null, so an absent byte list stays absent. Otherwise each array becomes
     * one NO_WRAP base64 string, in the same order: bytes {1, 2, 3} give "AQID", and an empty list
     * gives an empty list.
     */
    private static List<String> toBase64(List<byte[]> bytesParams) {
        if (bytesParams == null) {
            return null;
        }
        List<String> list = new ArrayList<>();
        for (byte[] bytes : bytesParams) {
            list.add(Base64.encodeToString(bytes, Base64.NO_WRAP));
        }
        return list;
    }

    public static class Body {
        public String device_id;
        public String cmd_name;
        public String sub_device_id;
        public List<Integer> int_params;
        public List<Long> long_params;
        public List<String> string_params;
        public List<String> bytes_params;
    }
}

/*
 * Builds a GetMsgSecurityTokens request whose body is a one-element list.
 */
package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.BaseRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * //GetMsgSecurityTokens
 */

public class GetMsgSecurityTokensRequest extends BaseRequest {

    List<Request> body;

    public GetMsgSecurityTokensRequest(int request_id, String deviceId, long msgTime, int type) {
        super("GetMsgSecurityTokens", request_id);
        Request request = new Request();
        request.device_id = deviceId;
        request.msg_time = msgTime;
        request.type = type;
        // The play window starts at the message time.
        request.play_start_time = msgTime;
        // A fixed length that is used for every request.
        request.play_time_len = 200000;
        body = new ArrayList<Request>();
        body.add(request);
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }

    class Request {
        /**
         * Each entry is sent with version 1 unless changed.
         */
        int version = 1;
        String device_id;
        long msg_time;
        int type;
        long play_start_time;
        long play_time_len;
    }
}

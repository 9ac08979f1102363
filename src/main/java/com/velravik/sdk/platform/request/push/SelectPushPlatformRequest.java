/*
 * Builds the SelectPushPlatform request body from the client version, phone type, location and
 * supported platform ids.
 */
package com.velravik.sdk.platform.request.push;

import com.velravik.sdk.platform.base.V5BaseRequest;

import java.util.List;

/**
 * 选择较优的接收推送的方式
 */

public class SelectPushPlatformRequest extends V5BaseRequest {

    public Body body = new Body();


    public SelectPushPlatformRequest(int requestId, String version, String phone_type, String location, List<Integer> supported_platform) {
        super("SelectPushPlatform", requestId);

        body.version = version;
        body.phone_type = phone_type;
        body.location = location;
        // The list reference is stored, not copied, so changes to it before the body is serialized
        // are sent along.
        body.supported_platform = supported_platform;
    }

    public class Body {
        public String version;
        public String phone_type;
        public String location;
        public List<Integer> supported_platform;

    }
}

/*
 * Serializable response paired with GetDeviceRegCodeRequest. Its body holds reg_code and
 * effective_duration, both as strings.
 */
package com.velravik.sdk.platform.response.v5.airlink;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.airlink.GetDeviceRegCodeRequest;

import java.io.Serializable;

/**
 * {@link com.velravik.sdk.platform.request.v5.airlink.GetDeviceRegCodeRequest}
 */
@SuppressWarnings("all")
public class GetDeviceRegCodeResponse extends BaseResponse implements Serializable {

    public Body body;

    @Override
    public Class<GetDeviceRegCodeRequest> getRelateRequestClass() {
        return GetDeviceRegCodeRequest.class;
    }

    /**
     * Body is Serializable too. As a non-static inner class it also holds a reference to its
     * enclosing response, which is itself Serializable.
     */
    public class Body implements Serializable {

        public String reg_code;
        public String effective_duration;
    }
}

/*
 * Response paired with GetPayWebServersRequest. Its body is a list of server entries.
 */
package com.velravik.sdk.platform.response.cloud;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.cloud.GetPayWebServersRequest;

import java.util.List;

public class GetPayWebServersResponse extends BaseResponse {

    public List<Body> body;

    @Override
    public Class<GetPayWebServersRequest> getRelateRequestClass() {
        return GetPayWebServersRequest.class;
    }

    /**
     * Each entry describes one server by an int version, a server string, an int port and a path.
     */
    public class Body {

        public int version;
        public String server;
        public int port;
        public String path;
    }
}

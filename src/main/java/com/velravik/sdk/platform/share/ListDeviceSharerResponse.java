/*
 * Response to ListDeviceSharer: one Body per account, with its name, alias, photo URL and the ids
 * of the devices shared to it.
 */
package com.velravik.sdk.platform.share;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

public class ListDeviceSharerResponse extends BaseResponse {
    public List<Body> body;

    @Override
    public Class<ListDeviceSharerRequest> getRelateRequestClass() {
        return ListDeviceSharerRequest.class;
    }

    public class Body {
        public String user_name;
        public String alias;
        public String photo_url;
        public List<String> device_ids;
    }
}

/*
 * Builds the GetPayWebServers request carrying a version range.
 */
package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.V3BaseRequest;

public class GetPayWebServersRequest extends V3BaseRequest {

    public Body body;

    public GetPayWebServersRequest(int requestId, int minVersion, int maxVersion) {
        super("GetPayWebServers", requestId);
        body = new Body();
        body.min_version = minVersion;
        body.max_version = maxVersion;
    }

    @Override
    public boolean verifyParameters() {
        // The range is not checked, so min_version greater than max_version is still accepted.
        return true;
    }

    class Body{
        public int min_version;
        public int max_version;
    }
}

/*
 * Builds one PayWebServer per body entry of a GetPayWebServersResponse, passing server, port, path
 * and version to its constructor.
 */
package com.velravik.sdk.platform.result.cloud;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.entity.cloud.PayWebServer;
import com.velravik.sdk.platform.response.cloud.GetPayWebServersResponse;

import java.util.ArrayList;
import java.util.List;

public class GetPayWebServersResult extends PlatformApiResult<GetPayWebServersResponse> {
    private List<PayWebServer> payWebServersList;

    public List<PayWebServer> getPayWebServersList() {
        return payWebServersList;
    }

    public GetPayWebServersResult(GetPayWebServersResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(GetPayWebServersResponse response) {
        // Fresh list each time, so a null body leaves it empty rather than null.
        payWebServersList = new ArrayList<>();
        if (response.body != null) {
            for (GetPayWebServersResponse.Body body : response.body) {
                // Argument order must match the PayWebServer constructor: server, port, path,
                // version.
                payWebServersList.add(new PayWebServer(body.server, body.port, body.path, body.version));
            }
        }
    }
}

/*
 * Builds a CloudStateInfo per body entry of a GetCloudStateResponse, pairing each device id with
 * its state code mapped through CloudState.getCloudState.
 */
package com.velravik.sdk.platform.result.cloud;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.constant.cloud.CloudState;
import com.velravik.sdk.platform.entity.cloud.CloudStateInfo;
import com.velravik.sdk.platform.response.cloud.GetCloudStateResponse;

import java.util.ArrayList;
import java.util.List;

public class GetCloudStateResult extends PlatformApiResult<GetCloudStateResponse> {
    private List<CloudStateInfo> cloudStates;

    public List<CloudStateInfo> getCloudStates() {
        return cloudStates;
    }

    public GetCloudStateResult(GetCloudStateResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(GetCloudStateResponse response) {
        // Reset on each call, so the result holds an empty list, not null, when the body is
        // absent.
        cloudStates = new ArrayList<>();
        if (response.body != null) {
            for (GetCloudStateResponse.Body body : response.body) {
                CloudStateInfo info = new CloudStateInfo();
                info.setDeviceId(body.device_id);
                // The numeric state code becomes a CloudState value; the mapping rules are in
                // CloudState.
                info.setCloudState(CloudState.getCloudState(body.state));
                cloudStates.add(info);
            }
        }
    }
}

/*
 * Response paired with GetCloudSecurityTokensRequest through getRelateRequestClass. Its body is a
 * list of CloudSecurityToken entries rather than a single object.
 */
package com.velravik.sdk.platform.response.cloud;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.entity.cloud.CloudSecurityToken;
import com.velravik.sdk.platform.request.cloud.GetCloudSecurityTokensRequest;

import java.util.List;

@SuppressWarnings("all")
public class GetCloudSecurityTokensResponse extends BaseResponse {

    public List<CloudSecurityToken> body;

    @Override
    public Class<GetCloudSecurityTokensRequest> getRelateRequestClass() {
        return GetCloudSecurityTokensRequest.class;
    }
}

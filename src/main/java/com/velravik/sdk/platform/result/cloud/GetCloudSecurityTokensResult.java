/*
 * Exposes the CloudSecurityToken list from a GetCloudSecurityTokensResponse body, substituting an
 * empty list when the body is null.
 */
package com.velravik.sdk.platform.result.cloud;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.entity.cloud.CloudSecurityToken;
import com.velravik.sdk.platform.response.cloud.GetCloudSecurityTokensResponse;

import java.util.ArrayList;
import java.util.List;

public class GetCloudSecurityTokensResult extends PlatformApiResult<GetCloudSecurityTokensResponse> {
    private List<CloudSecurityToken> cloudSecurityTokens;

    public List<CloudSecurityToken> getCloudSecurityTokens() {
        return cloudSecurityTokens;
    }

    /**
     * The response must be non-null.
     */
    public GetCloudSecurityTokensResult(GetCloudSecurityTokensResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(GetCloudSecurityTokensResponse response) {
        // A non-null body is stored by reference, not copied, so the getter returns the very list
        // held in response.body.
        cloudSecurityTokens = response.body != null ? response.body : new ArrayList<CloudSecurityToken>();
    }
}

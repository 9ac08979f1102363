/*
 * Exposes the MsgSecurityToken list of a GetMsgSecurityTokensResponse, using a new empty list when
 * the body is null.
 */
package com.velravik.sdk.platform.result.cloud;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.entity.cloud.MsgSecurityToken;
import com.velravik.sdk.platform.response.cloud.GetMsgSecurityTokensResponse;

import java.util.ArrayList;
import java.util.List;

public class GetMsgSecurityTokensResult extends PlatformApiResult<GetMsgSecurityTokensResponse> {
    private List<MsgSecurityToken> msgSecurityTokens;

    public List<MsgSecurityToken> getMsgSecurityTokens() {
        return msgSecurityTokens;
    }

    /**
     * A null response throws here, since createBy reads its body.
     */
    public GetMsgSecurityTokensResult(GetMsgSecurityTokensResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(GetMsgSecurityTokensResponse response) {
        // The body list itself is kept, not a copy, so edits through getMsgSecurityTokens reach
        // response.body.
        msgSecurityTokens = response.body != null ? response.body : new ArrayList<MsgSecurityToken>();
    }
}

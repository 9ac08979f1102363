/*
 * Response paired with GetMsgSecurityTokensRequest through getRelateRequestClass. Its body is a
 * list of MsgSecurityToken entries rather than a single object.
 */
package com.velravik.sdk.platform.response.cloud;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.entity.cloud.MsgSecurityToken;
import com.velravik.sdk.platform.request.cloud.GetMsgSecurityTokensRequest;

import java.util.List;

@SuppressWarnings("all")
public class GetMsgSecurityTokensResponse extends BaseResponse {

    public List<MsgSecurityToken> body;

    @Override
    public Class<GetMsgSecurityTokensRequest> getRelateRequestClass() {
        return GetMsgSecurityTokensRequest.class;
    }
}

/*
 * Response for SetAccountAliasRequest carrying an untyped Object body and nothing else of its own.
 */
package com.velravik.sdk.platform.response.user;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.user.SetAccountAliasRequest;

public class SetAccountAliasResponse extends BaseResponse {
    public Object body;

    @Override
    public Class<SetAccountAliasRequest> getRelateRequestClass() {
        return SetAccountAliasRequest.class;
    }
}

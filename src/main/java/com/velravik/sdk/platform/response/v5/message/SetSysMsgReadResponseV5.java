/*
 * Response for SetSysMsgReadRequestV5 that adds just an untyped body field to BaseResponse.
 */
package com.velravik.sdk.platform.response.v5.message;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.message.SetSysMsgReadRequestV5;

public class SetSysMsgReadResponseV5 extends BaseResponse {
    public Object body;

    @Override
    public Class<SetSysMsgReadRequestV5> getRelateRequestClass() {
        return SetSysMsgReadRequestV5.class;
    }
}

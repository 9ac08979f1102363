/*
 * Builds the "GetRegPhoneCodes" request, whose answer is GetRegPhoneCodesResponse. It sends the
 * caller's language and an empty ipaddr.
 */
package com.velravik.sdk.platform.request.v5.client;

import com.velravik.sdk.platform.base.V5BaseRequest;

/**
 * 获取支持的国家码
 * {@link com.velravik.sdk.platform.response.v5.client.GetRegPhoneCodesResponse}
 */
@SuppressWarnings("all")
public class GetRegPhoneCodesRequest extends V5BaseRequest {

    private class Body{
        public String app_lang;
        public String ipaddr;
    }

    public Body body;

    @Override
    public boolean verifyParameters() {

        return true;
    }

    public GetRegPhoneCodesRequest(int requestId, String app_lang) {
        super("GetRegPhoneCodes", requestId, 1, 65535);
        this.body = new Body();
        body.app_lang = app_lang;
        body.ipaddr = "";
    }
}

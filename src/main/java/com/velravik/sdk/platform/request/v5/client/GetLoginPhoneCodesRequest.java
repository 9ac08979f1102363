/*
 * Builds the "GetLoginPhoneCodes" request from the caller's language and an empty ipaddr, passing
 * 1 and 65535 to the base constructor.
 */
package com.velravik.sdk.platform.request.v5.client;

import com.velravik.sdk.platform.base.V5BaseRequest;

/**
 * 获取支持的国家码
 */
@SuppressWarnings("all")
public class GetLoginPhoneCodesRequest extends V5BaseRequest {

    private class Body{
        public String app_lang;
        public String ipaddr;
    }

    public Body body;

    @Override
    public boolean verifyParameters() {

        return true;
    }

    public GetLoginPhoneCodesRequest(int requestId, String app_lang) {
        super("GetLoginPhoneCodes", requestId, 1, 65535);
        this.body = new Body();
        body.app_lang = app_lang;
        body.ipaddr = "";
    }
}

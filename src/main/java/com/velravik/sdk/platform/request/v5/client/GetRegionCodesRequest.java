package com.velravik.sdk.platform.request.v5.client;

import com.velravik.sdk.platform.base.V5BaseRequest;
import com.velravik.sdk.platform.constant.countrycode.Language;

/**
 * Lists the countries and regions with their phone codes, named in the given language.
 */
public class GetRegionCodesRequest extends V5BaseRequest {
    public Body body = new Body();

    public GetRegionCodesRequest(int requestId, Language language) {
        super("GetRegionCodes", requestId);
        body.lang = language.getCode();
    }

    public static class Body {
        public String lang;
    }
}

/*
 * Maps each item of a registration phone-code response to a CountryCode, in response order, for
 * getCountryCodes.
 */
package com.velravik.sdk.platform.result.v5.client;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.entity.countrycode.CountryCode;
import com.velravik.sdk.platform.response.v5.client.GetRegPhoneCodesResponse;

import java.util.ArrayList;
import java.util.List;

public class GetRegPhoneCodesResult extends PlatformApiResult<GetRegPhoneCodesResponse> {
    /**
     * Null until createBy sees a non-null body. An empty body yields an empty list.
     */
    private List<CountryCode> regionCodes;

    public GetRegPhoneCodesResult(GetRegPhoneCodesResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(GetRegPhoneCodesResponse response) {
        if (response.body != null) {
            regionCodes = new ArrayList<>();
            for (GetRegPhoneCodesResponse.Body body : response.body) {
                CountryCode regionCode = new CountryCode();
                regionCode.setIsdefault(body.is_default);
                regionCode.setFlagUrl(body.flag_url);
                regionCode.setPhoneCode(body.phone_code);
                // The region code is filled from phone_region and is_default is copied as is, so
                // whether any entry is default depends only on the response.
                regionCode.setRegionCode(body.phone_region);
                regionCode.setRegionName(body.region_name);
                regionCodes.add(regionCode);
            }
        }
    }

    public List<CountryCode> getCountryCodes() {
        return regionCodes;
    }
}

/*
 * Builds CountryCode entries from a region-code response, trimming region names, and ensures at
 * least one entry has is_default set to 1.
 */
package com.velravik.sdk.platform.result.v5.client;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.entity.countrycode.CountryCode;
import com.velravik.sdk.platform.response.v5.client.GetRegionCodesResponse;

import java.util.ArrayList;
import java.util.List;

public class GetRegionCodesResult extends PlatformApiResult<GetRegionCodesResponse>{

    /**
     * Created empty at construction and only appended to by createBy. getCountryCodes returns this
     * same list.
     */
    public List<CountryCode> mCountryCodes = new ArrayList<CountryCode>();
    
	public GetRegionCodesResult(GetRegionCodesResponse response) {
		super(response);
	}

	@Override
	public void createBy(GetRegionCodesResponse response) {
		if (response == null) {
			return;
		}
		List<GetRegionCodesResponse.Body> bodys = response.body;
    	if(bodys != null && !bodys.isEmpty()){
    		boolean hasDefault = false;
	    	for(GetRegionCodesResponse.Body body : bodys){
	    		CountryCode countryCode = new CountryCode();
	    		countryCode.setRegionName(body.region_name.trim());
	    		countryCode.setRegionCode(body.region_code);
	    		countryCode.setFlagUrl(body.flag_url);
	    		countryCode.setPhoneCode(body.phone_code);
	    		if(body.is_default == 1){
	    			hasDefault = true;
	    		}
	    		countryCode.setIsdefault(body.is_default);
	    		mCountryCodes.add(countryCode);
	    	}
	    	if(hasDefault == false){
	    		mCountryCodes.get(0).setIsdefault(1);
	    	}
    	}
	}
	
	public List<CountryCode> getCountryCodes(){
		return this.mCountryCodes;
	}

}

/*
 * Turns a country-code response into a list of CountryCode entries, copying name, code, flag URL,
 * phone code and default flag from each body item, and makes sure at least one entry is marked
 * default.
 */
package com.velravik.sdk.platform.result.countrycode;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.entity.countrycode.CountryCode;
import com.velravik.sdk.platform.response.countrycode.CountryCodeResponse;

import java.util.ArrayList;
import java.util.List;

public class CountryCodeResult extends PlatformApiResult<CountryCodeResponse> {

    public List<CountryCode> mCountryCodes = new ArrayList<CountryCode>();
    
	public CountryCodeResult(CountryCodeResponse response) {
		super(response);
	}

	@Override
	public void createBy(CountryCodeResponse response) {
		if (response == null) {
			return;
		}
		List<CountryCodeResponse.Body> bodys = response.body;
    	if(bodys != null && !bodys.isEmpty()){
    		boolean hasDefault = false;
	    	for(CountryCodeResponse.Body body : bodys){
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

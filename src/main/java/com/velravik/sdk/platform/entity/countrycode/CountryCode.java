/*
 * Serializable holder for one country or region: display name, region code, phone code, flag image
 * address and a default marker. The marker is stored as the raw int it arrives as and is read back
 * only as a boolean through isDefault.
 */
package com.velravik.sdk.platform.entity.countrycode;

import java.io.Serializable;

/**
 * A country or region with its phone code.
 */
public class CountryCode implements Serializable {
    private String regionName;
    private String regionCode;
    private String phoneCode;
    private String flagUrl;
    /**
     * Raw flag; isDefault treats only 1 as true, so 0, 2 or -1 all read as false.
     */
    private int isdefault;

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public String getPhoneCode() {
        return phoneCode;
    }

    public void setPhoneCode(String phoneCode) {
        this.phoneCode = phoneCode;
    }

    public String getFlagUrl() {
        return flagUrl;
    }

    public void setFlagUrl(String flagUrl) {
        this.flagUrl = flagUrl;
    }

    public boolean isDefault() {
        return isdefault == 1;
    }

    public void setIsdefault(int isdefault) {
        this.isdefault = isdefault;
    }
}

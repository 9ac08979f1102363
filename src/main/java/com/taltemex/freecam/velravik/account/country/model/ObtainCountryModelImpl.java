/*
 * Builds the country-code queries from Velravik's location service and picks the language of the
 * names from the device locale.
 */
package com.taltemex.freecam.velravik.account.country.model;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.constant.countrycode.Language;
import com.velravik.sdk.platform.result.countrycode.CountryCodeResult;

import java.util.Locale;

import rx.Observable;

public class ObtainCountryModelImpl implements IObtainCountryModel {


    @Override
    public Observable<CountryCodeResult> obtainCurrentCountry() {
        return Velravik.get().getLocaitonService().getCountryCodes(1, Language.ENGLISH);
    }

    @Override
    public Observable<CountryCodeResult> obtainCountryCodelist() {
        // Only a default locale whose language is "zh" gets Chinese names; every other locale
        // falls back to English.
        if (Locale.getDefault().getLanguage().equals("zh")) {
            return Velravik.get().getLocaitonService().getCountryCodes(1, Language.CHINESE);
        } else {
            return Velravik.get().getLocaitonService().getCountryCodes(1, Language.ENGLISH);
        }
    }
}

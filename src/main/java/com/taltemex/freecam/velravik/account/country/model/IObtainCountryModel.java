/*
 * Declares two Observable queries that return country-code results: one for the selectable list
 * and one for the current country.
 */
package com.taltemex.freecam.velravik.account.country.model;

import com.velravik.sdk.platform.result.countrycode.CountryCodeResult;
import com.taltemex.freecam.base.IBaseModel;

import rx.Observable;

public interface IObtainCountryModel extends IBaseModel{
    Observable<CountryCodeResult> obtainCountryCodelist();

    Observable<CountryCodeResult> obtainCurrentCountry();
}

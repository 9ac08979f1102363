/*
 * Pairs the country screen, which renders a fetched country-code result, with a presenter that
 * loads that list.
 */
package com.taltemex.freecam.velravik.account.country;

import com.velravik.sdk.platform.result.countrycode.CountryCodeResult;
import com.taltemex.freecam.base.BasePresenter;
import com.taltemex.freecam.base.BaseView;

public class CountryContract {
    interface View extends BaseView<Presenter> {
        void showCountryCodeList(CountryCodeResult countryCodeResult);
    }

    interface Presenter extends BasePresenter{
        void getCountryCodeList();
    }
}

/*
 * Fetches the country-code list for CountryActivity and passes the result back to it. The
 * constructor registers itself with the view, and the view then calls start, which creates the
 * model, and after that getCountryCodeList, which subscribes to the model's Observable.
 */
package com.taltemex.freecam.velravik.account.country;

import android.content.Context;

import com.velravik.sdk.platform.result.countrycode.CountryCodeResult;
import com.taltemex.freecam.R;
import com.taltemex.freecam.velravik.account.country.model.ObtainCountryModelImpl;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class CountryPresenter implements CountryContract.Presenter {
    private Context mContext;
    private CountryContract.View mView;
    private ObtainCountryModelImpl obtainCountryModel;

    public CountryPresenter(Context context, CountryContract.View view) {
        this.mContext = context;
        this.mView = view;
        // The view calls start and getCountryCodeList from within this call, so the fetch begins
        // as soon as the presenter is constructed.
        mView.setPresenter(this);
    }


    @Override
    public void start() {
        obtainCountryModel = new ObtainCountryModelImpl();
    }

    @Override
    public void getCountryCodeList() {
        // Needs start to have run first; otherwise obtainCountryModel is null. The work runs on
        // the io scheduler, and the result is delivered on the main thread so the view can touch
        // its widgets.
        obtainCountryModel.obtainCountryCodelist()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CountryCodeResult>() {
                    @Override
                    public void call(CountryCodeResult countryCodeResult) {
                        if(mView != null) {
                            mView.showCountryCodeList(countryCodeResult);
                        }
                    }
                }, new Action1<Throwable>() {
                    // On failure the list stays empty and the user is told the load failed.
                    @Override
                    public void call(Throwable throwable) {
                        if(mView != null) {
                            mView.showMsg(mContext.getResources().getString(R.string.java_lp_net_error));
                        }
                    }
                });
    }
}

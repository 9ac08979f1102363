package com.velravik.sdk.cloud.v5;

import com.velravik.sdk.platform.cache.UserCache;

import rx.functions.Action1;

/**
 * Finds out whether the platform takes automatic (card) payment for the account; if it does, the
 * client token for paying is fetched ahead.
 */
public class AutoPayHelper {

    public static void checkAutoPay() {
        CloudService.getInstance().checkSupportAutoPay(12304).subscribe(new Action1<AutoPaySupportResult>() {
            @Override
            public void call(AutoPaySupportResult result) {
                UserCache.getCache().setAutoPay(result.isSupport());
                if (result.isSupport()) {
                    ClientTokenHelper.fetchClientToken(true, null);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                UserCache.getCache().setAutoPay(false);
            }
        });
    }
}

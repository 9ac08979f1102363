/*
 * Sends the user's Wi-Fi name and password to a nearby device through Airlink, then uses local
 * broadcasts to tell the rest of the app to look for the device on the network. startSmartAdd
 * caches the entity, prepares Airlink and builds one RxJava chain. After a short delay the chain
 * asks the platform service for serial Wi-Fi data for the current access point, starts Airlink
 * with it, waits six seconds and broadcasts the returned check code. A volatile started flag
 * shared by both methods makes a second start do nothing until stopSmartAdd cancels the chain,
 * stops Airlink and broadcasts a stop.
 */
package com.taltemex.freecam.velravik.addDevice.airLink.model;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.support.v4.content.LocalBroadcastManager;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.airlink.Airlink;
import com.velravik.sdk.netstate.util.NetStateDetailUtil;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.result.v5.airlink.GetSerialWifiInfoResult;
import com.velravik.sdk.platform.service.v5.AirlinkService;
import com.velravik.sdk.utils.PhoneUtil;
import com.taltemex.freecam.base.LsvtApplication;
import com.taltemex.freecam.velravik.addDevice.entity.WifiInfoEntity;
import com.taltemex.freecam.velravik.addDevice.util.WifiCache;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class SmarAddModelImpl implements ISmartAddModel {
    /**
     * Set true by startSmartAdd before any work and false by stopSmartAdd; volatile so a change
     * made on one thread is seen by the next call on another.
     */
    private volatile boolean mIsAirLinkStarted = false;
    /**
     * Holds the running chain so stopSmartAdd can cancel it; null before the first start and after
     * a stop that unsubscribed it.
     */
    private Subscription mGetSerialWifiInfoSubscription = null;

    @Override
    public void startSmartAdd(WifiInfoEntity entity) {
        // The entity is cached on every call, even when a run is already in progress and the rest
        // of the method is skipped.
        WifiCache.getInstance().saveWifiInfo(entity);
        if (!isAirLinkStarted()) {
            setIsAirLinkStarted(true);
            // Airlink is prepared only once; the interval of 2 is set before preparing and then
            // replaced by 21 until the serial data arrives.
            if (!Airlink.getInstance().isPrepared()) {
                Airlink.getInstance().setInterval(2);
                Airlink.getInstance().prepare();
            }
            Airlink.getInstance().setInterval(21);

            // Observable.just(null).delay makes the following steps run about 500 ms later on
            // RxJava's computation scheduler, not on the caller's thread.
            mGetSerialWifiInfoSubscription = Observable.just(null)
                    .delay(500, TimeUnit.MILLISECONDS)
                    .flatMap(new Func1<Object, Observable<GetSerialWifiInfoResult>>() {
                        @Override
                        public Observable<GetSerialWifiInfoResult> call(Object o) {
                            WifiManager wm = (WifiManager) Velravik.get().getBuilder().getContext()
                                    .getSystemService(Context.WIFI_SERVICE);
                            wm.getScanResults();

                            Observable<GetSerialWifiInfoResult> serialWifiInfo;

                            // 先获取连接的 wifi bssid
                            if (NetStateDetailUtil.getCurrentWifiInfo() != null) {
                                String bssidStr = NetStateDetailUtil.getCurrentWifiInfo().getBssid();
                                int[] bssid = convertBssidToIntArray(bssidStr);
                                serialWifiInfo = AirlinkService.getService()
                                        .getSerialWifiInfo(1,
                                                UserCache.getCache().getUser().getAccountName(),
                                                PhoneUtil.getCurrentLangue(), entity.getSsid(), entity.getPassword(),
                                                bssid);
                            } else {
                                serialWifiInfo = Observable.just(null);
                            }
                            return serialWifiInfo;
                        }
                    })
                    .flatMap(new Func1<GetSerialWifiInfoResult, Observable<String>>() {
                        @Override
                        public Observable<String> call(GetSerialWifiInfoResult getSerialWifiInfoResult) {
                            // Interval 2 is used while Airlink starts with the serial Wi-Fi data;
                            // the check code is then held back 6000 ms before it is emitted.
                            Airlink.getInstance().setInterval(2);
                            Airlink.getInstance().start(getSerialWifiInfoResult.getSerialWifiInfo());
                            return Observable.just(getSerialWifiInfoResult.getCheckCode())
                                    .delay(6000, TimeUnit.MILLISECONDS);
                        }
                    })
                    .map(new Func1<String, Object>() {
                        @Override
                        public Object call(String s) {
                            // 保持传送wifi信息少量带宽
                            Airlink.getInstance().setInterval(21);
                            // Runs after the 6000 ms delay; the check code goes out in an
                            // ACTION_OBTAIN_CHECKCODE broadcast so listeners can start looking for
                            // the device.
                            sendStartCheckCodeBroadcast(s);
                            return null;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Object>() {
                        @Override
                        public void call(Object obj) {
                        }

                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                        }
                    });
        }
    }

    @Override
    public void stopSmartAdd() {
        // Acts only after a start, so repeated stops do nothing more; clearing the flag first lets
        // a later start run again.
        if (isAirLinkStarted()) {
            setIsAirLinkStarted(false);
            if (mGetSerialWifiInfoSubscription != null) {
                if (!mGetSerialWifiInfoSubscription.isUnsubscribed()) {
                    mGetSerialWifiInfoSubscription.unsubscribe();
                    mGetSerialWifiInfoSubscription = null;
                }
            }
            // Airlink is stopped and the stop broadcast sent even when the chain had already
            // completed.
            Airlink.getInstance().stop();
            sendStopCheckCodeBroadcast();
        }
    }

    /**
     * 发送广播停止查询局域网内的设备
     * Delivered at once: the screens stop the device search, which unregisters the receivers,
     * right after this.
     */
    private void sendStopCheckCodeBroadcast() {
        Intent it = new Intent("ACTION_STOP_QUERY_DEV_IN_WIFI");
        LocalBroadcastManager.getInstance(LsvtApplication.get()).sendBroadcastSync(it);
    }

    /**
     * Splits a colon-separated BSSID and parses each of the first six parts as hex, e.g.
     * "a4:5e:60:01:02:ff" gives [164, 94, 96, 1, 2, 255]. Fewer than six parts or a non-hex part
     * throws, which ends the Rx chain through its error callback.
     */
    private int[] convertBssidToIntArray(String bssid) {
        String[] bssidStrs = bssid.split(":");
        int[] barray = new int[6];
        for (int i = 0; i < 6; i++) {
            barray[i] = Integer.parseInt(bssidStrs[i], 16);
        }
        return barray;
    }

    /**
     * 发送broadcast启动查询局域网内的设备
     */
    private void sendStartCheckCodeBroadcast(String checkCode) {
        Intent it = new Intent("ACTION_OBTAIN_CHECKCODE");
        it.putExtra("check_code", checkCode);
        LocalBroadcastManager.getInstance(LsvtApplication.get()).sendBroadcast(it);
    }

    public boolean isAirLinkStarted() {
        return mIsAirLinkStarted;
    }

    public void setIsAirLinkStarted(boolean isAirLinkStarted) {
        mIsAirLinkStarted = isAirLinkStarted;
    }
}

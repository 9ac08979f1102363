/*
 * Runs device discovery for the add-device flow, and all of its paths meet in the
 * DevInfoEntityCache singleton. Local-search callbacks from the device SDK and DanaSmartLink
 * search callbacks add newly seen device ids to that cache. A poll every 10 seconds sends the
 * cached entities to the query model, writes the results back to the cache, and passes the sorted
 * list to the view once every entry has an added state and an online type. A local broadcast
 * receiver lives from startSearchDevice to stopSearchDevice and lets other code start or stop a
 * 2-second server poll, keyed by check code, that also adds ids to the cache. Smart-add calls pass
 * straight through to an ISmartAddModel.
 */
package com.taltemex.freecam.velravik.addDevice.search;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.device.bean.LocalDevice;
import com.velravik.sdk.device.callback.OnLocalSearchCallback;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.result.v5.airlink.GetWifiDevicesResult;
import com.velravik.video.jni.DanaSmartLink;
import com.lordario.SLog;
import com.taltemex.freecam.base.LsvtApplication;
import com.taltemex.freecam.velravik.addDevice.airLink.model.ISmartAddModel;
import com.taltemex.freecam.velravik.addDevice.airLink.model.SmarAddModelImpl;
import com.taltemex.freecam.velravik.addDevice.entity.DeviceInfoEntity;
import com.taltemex.freecam.velravik.addDevice.entity.WifiInfoEntity;
import com.taltemex.freecam.velravik.addDevice.search.model.CheckDevStatusModelImpl;
import com.taltemex.freecam.velravik.addDevice.search.model.IQueryDevInfoModel;
import com.taltemex.freecam.velravik.addDevice.search.model.QueryDevModelImpl;
import com.taltemex.freecam.velravik.addDevice.util.DevInfoEntityCache;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class SearchPresenter implements SearchContract.Presenter,OnLocalSearchCallback, DanaSmartLink.SearchCallbackListener {

    private static final String TAG = SearchPresenter.class.getSimpleName();
    private SearchContract.View mView;
    private IQueryDevInfoModel mQueryModel;
    private Context mContext;
    //是否正在搜索设备。
    private volatile boolean mIsSearching = false;
    private Subscription mOnSearchDeviceInfoResultBack;
    private Subscription mSearchInTargetWifi;

    /**
     * Binds the view to this presenter through setPresenter before anything else runs.
     * mQueryModel, created here, is the model that the info poll in queryDeviceInfo uses.
     */
    public SearchPresenter(Context context, SearchContract.View view) {
        mContext = context;
        mView = view;
        mView.setPresenter(this);
        mQueryModel = new QueryDevModelImpl();
    }

    @Override
    public void start() {
        checkDevStatusModel = new CheckDevStatusModelImpl();
        queryDevInfoModel = new QueryDevModelImpl();
    }

    private CheckDevStatusModelImpl checkDevStatusModel;
    private QueryDevModelImpl queryDevInfoModel;

    /**
     * The search callback is registered before the SDK search starts, so devices found right away
     * still reach onDeviceSearched. The receiver is registered only while its field is null, so
     * repeated starts do not register it twice; stopSearchDevice sets the field back to null so
     * that a later start registers it again.
     */
    @Override
    public void startSearchDevice() {
        setIsSearching(true);
        SdkManager sdk = Velravik.get().getDeviceSdk();
        sdk.cbDispatcher().searchDispatcher().register(this);
        sdk.command().startSearchLocalDevice();
        if (mView != null) {
            mView.onStartSearchingDevice();
        }
        //开始获取设备的信息。
        queryDeviceInfo();

        if(mCheckCodeQueryReceiver==null){
            mCheckCodeQueryReceiver = new CheckCodeQueryBroadcastReceiver();
            IntentFilter itfilter  = new IntentFilter();
            itfilter.addAction(CheckCodeQueryBroadcastReceiver.ACTION_OBTAIN_CHECKCODE);
            itfilter.addAction(CheckCodeQueryBroadcastReceiver.ACTION_STOP_QUERY_DEV_IN_WIFI);

            LocalBroadcastManager.getInstance(LsvtApplication.get()).registerReceiver(mCheckCodeQueryReceiver,itfilter);

        }

    }

    /**
     * Undoes startSearchDevice: it unregisters the SDK callback, ends the info poll (or a pending
     * restart of it) and removes the receiver. Clearing the cache makes the next search start from
     * an empty device list.
     */
    @Override
    public void stopSearchDevice() {
        setIsSearching(false);
        SdkManager sdk = Velravik.get().getDeviceSdk();
        sdk.cbDispatcher().searchDispatcher().unregister();
        sdk.command().stopSearchLocalDevice();

        if(mOnSearchDeviceInfoResultBack!=null && !mOnSearchDeviceInfoResultBack.isUnsubscribed()){
            mOnSearchDeviceInfoResultBack.unsubscribe();
        }

        if (mView != null) {
            mView.onStopSearchingDevice();
        }
        DevInfoEntityCache.getInstance().clear();

        if(mCheckCodeQueryReceiver!=null){
            LocalBroadcastManager.getInstance(LsvtApplication.get()).unregisterReceiver(mCheckCodeQueryReceiver);
            mCheckCodeQueryReceiver = null;
        }
    }


    /**
     * The interval has no initial delay, so the first query runs at once and then every 10,000 ms.
     * Each tick reads the cache at that moment, so ids added by callbacks between ticks are
     * included in the next query. Results are delivered on the main thread.
     */
    private void queryDeviceInfo() {
        mOnSearchDeviceInfoResultBack = Observable.interval(0, 10 * 1000, TimeUnit.MILLISECONDS).
                flatMap(new Func1<Long, Observable<List<DeviceInfoEntity>>>() {
                    @Override
                    public Observable<List<DeviceInfoEntity>> call(Long tick) {
                        return mQueryModel.obtainDeviceInfos(DevInfoEntityCache.getInstance().getDeviceInfoEntityList());
                    }
                }).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Action1<List<DeviceInfoEntity>>() {
                    @Override
                    public void call(List<DeviceInfoEntity> searchDeviceInfoEntities) {
                        if (mView != null) {
                            //获取设备信息，呈现数据到UI界面。
                            DevInfoEntityCache.getInstance().updateSearchDevList(searchDeviceInfoEntities);

                            List<DeviceInfoEntity> deviceInfoEntityList = DevInfoEntityCache.getInstance().getDeviceInfoEntityList();
                            // The view is updated only when every cached entry has both states.
                            // For example, if the cache holds A and B and B comes back with a null
                            // online type, this tick ends here and the next tick tries again. An
                            // empty cache skips the loop and gives the view an empty list.
                            for(int j=0;j<deviceInfoEntityList.size();j++){
                                //如果未获取设备信息，再获取一遍信息
                                if(deviceInfoEntityList.get(j).getAddedState()==null || deviceInfoEntityList.get(j).getOnlineType()==null){
                                    return;
                                }
                            }
                            DevInfoEntityCache.getInstance().sortList(deviceInfoEntityList);
                            mView.onSearchDeviceInfoResultBack(deviceInfoEntityList);
                            // Logs the size of this response, which can differ from the size of
                            // the cached list that was shown.
                            SLog.e("搜索到设备数量为-------------------"+searchDeviceInfoEntities.size());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // An error ends the interval stream, so a new subscription is started
                        // after one poll period.
                        mOnSearchDeviceInfoResultBack = Observable.timer(10 * 1000, TimeUnit.MILLISECONDS).
                                observeOn(AndroidSchedulers.mainThread()).
                                subscribe(new Action1<Long>() {
                                    @Override
                                    public void call(Long aLong) {
                                        // The restart stores its subscription in the same field
                                        // again, so stopSearchDevice cancels it whether it is
                                        // still waiting or already polling.
                                        queryDeviceInfo();
                                    }
                                });
                    }
                });
    }

    private void setIsSearching(boolean value) {
        mIsSearching = value;
    }

    private boolean isIsSearching() {
        return mIsSearching;
    }


    /**
     * A new entity holding only the id is created only when the id is not yet cached, so an entry
     * already filled by the poll is left as it is. The new id is queried on the next poll tick.
     * The int argument is not used.
     */
    @Override
    public void onDeviceSearched(int i, LocalDevice localDevice) {

        if (DevInfoEntityCache.getInstance().getDeviceInfoEntity(localDevice.getDevice_id()) == null) {
            DeviceInfoEntity info = new DeviceInfoEntity();
            info.setDeviceId(localDevice.getDevice_id());
            DevInfoEntityCache.getInstance().updateDevInfo(info);
        }
    }

    @Override
    public void onSearchError() {

    }

    /**
     * This is an inner (non-static) class so that onReceive can call the presenter's poll methods
     * directly. Null intents and any other actions are ignored.
     */
    public class CheckCodeQueryBroadcastReceiver extends BroadcastReceiver {
        public static final String ACTION_OBTAIN_CHECKCODE = "ACTION_OBTAIN_CHECKCODE";
        public static final String ACTION_STOP_QUERY_DEV_IN_WIFI = "ACTION_STOP_QUERY_DEV_IN_WIFI";
        public static final String EXTRA_CHECK_CODE = "check_code";

        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent!=null){
                String action = intent.getAction();
                if(ACTION_OBTAIN_CHECKCODE.equals(action)){
                    // getStringExtra returns null when the extra is missing, and that null is
                    // passed unchanged to the server query.
                    String checkCode = intent.getStringExtra(EXTRA_CHECK_CODE);
                    queryDeviceIdInTargetWifi(checkCode);
                }else if(ACTION_STOP_QUERY_DEV_IN_WIFI.equals(action)){
                    stopQueryDeviceIdInTargetWifi();
                }
            }
        }
    }

    private CheckCodeQueryBroadcastReceiver mCheckCodeQueryReceiver;
    /**
     * Handles DanaSmartLink results the same way onDeviceSearched handles SDK results: only an
     * unknown id gets a bare entity, and the info poll then queries it.
     */
    @Override
    public void onSearchCallback(String s) {
        if (DevInfoEntityCache.getInstance().getDeviceInfoEntity(s) == null) {
            DeviceInfoEntity info = new DeviceInfoEntity();
            info.setDeviceId(s);
            DevInfoEntityCache.getInstance().updateDevInfo(info);

        }
    }


    private ISmartAddModel mModel = new SmarAddModelImpl();

    @Override
    public void startSmartAdd(WifiInfoEntity wifiInfoEntity) {
        mModel.startSmartAdd(wifiInfoEntity);
    }

    @Override
    public void stopSmartAdd() {
        mModel.stopSmartAdd();
    }

    /**
     * Polls the server immediately and then every 2000 ms, using the current user's account name
     * and the given check code. Each returned id that is not already cached gets a bare entity, so
     * the 10-second info poll fetches its details. A null or empty id list changes nothing.
     */
    public void queryDeviceIdInTargetWifi(String checkcode){
        mSearchInTargetWifi = Observable.interval(0, 2000, TimeUnit.MILLISECONDS).
                flatMap(new Func1<Long, Observable<GetWifiDevicesResult>>() {
                    @Override
                    public Observable<GetWifiDevicesResult> call(Long aLong) {
                        return Velravik.get().getAirlinkService().getDevicesInTargetWifi(
                                1,
                                UserCache.getCache().getUser().getAccountName(),
                                checkcode);
                    }
                }).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Action1<GetWifiDevicesResult>() {
                    @Override
                    public void call(GetWifiDevicesResult getWifiDevicesResult) {
                        List<String> deviceIds = getWifiDevicesResult.getDeviceIdsInWifi();
                        if(deviceIds!=null && deviceIds.size()>0){
                            for(String devId : deviceIds){
                                if (DevInfoEntityCache.getInstance().getDeviceInfoEntity(devId) == null) {
                                    DeviceInfoEntity info = new DeviceInfoEntity();
                                    info.setDeviceId(devId);
                                    DevInfoEntityCache.getInstance().updateDevInfo(info);
                                }
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    // Errors are dropped and the interval ends with them. A new check-code
                    // broadcast starts a new poll.
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    /**
     * Does nothing if no poll was ever started or if it has already been unsubscribed, so repeated
     * stop broadcasts are harmless.
     */
    public void stopQueryDeviceIdInTargetWifi(){
        if(mSearchInTargetWifi!=null && !mSearchInTargetWifi.isUnsubscribed()){
            mSearchInTargetWifi.unsubscribe();
        }
    }


}

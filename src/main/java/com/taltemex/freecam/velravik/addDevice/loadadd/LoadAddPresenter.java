/*
 * Runs the device-discovery step of adding a camera. Device ids come from three sources: the SDK's
 * local network search, SmartLink search callbacks, and a server lookup by check code that local
 * broadcasts start and stop. All of them land in the shared DevInfoEntityCache. A ten-second poll
 * queries every cached id for its added state and online status. Once each entry has both, the
 * sorted list goes to the view, and the entry matching the id saved under "device_cid" picks the
 * next screen. stopSearchDevice undoes startSearchDevice and clears the cache.
 */
package com.taltemex.freecam.velravik.addDevice.loadadd;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Toast;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.device.bean.LocalDevice;
import com.velravik.sdk.device.callback.OnLocalSearchCallback;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.deviceinfo.AddedState;
import com.velravik.sdk.platform.result.v5.airlink.GetWifiDevicesResult;
import com.velravik.video.jni.DanaSmartLink;
import com.taltemex.freecam.R;
import com.taltemex.freecam.base.LsvtApplication;
import com.taltemex.freecam.velravik.addDevice.add.AddDeviceActivity;
import com.taltemex.freecam.velravik.addDevice.airLink.model.ISmartAddModel;
import com.taltemex.freecam.velravik.addDevice.airLink.model.SmarAddModelImpl;
import com.taltemex.freecam.velravik.addDevice.entity.DeviceInfoEntity;
import com.taltemex.freecam.velravik.addDevice.entity.WifiInfoEntity;
import com.taltemex.freecam.velravik.addDevice.search.model.CheckDevStatusModelImpl;
import com.taltemex.freecam.velravik.addDevice.search.model.IQueryDevInfoModel;
import com.taltemex.freecam.velravik.addDevice.search.model.QueryDevModelImpl;
import com.taltemex.freecam.velravik.addDevice.util.DevInfoEntityCache;
import com.taltemex.freecam.velravik.main.MainUIActivity;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Registered with the SDK search dispatcher in startSearchDevice, and also implements the
 * SmartLink listener, so both discovery paths add ids to the same cache.
 */
public class LoadAddPresenter implements LoadAddContract.Presenter, OnLocalSearchCallback, DanaSmartLink.SearchCallbackListener {

    private static final String TAG = LoadAddPresenter.class.getSimpleName();

    private LoadAddContract.View mView;
    private Context mContext;
    /**
     * Written by startSearchDevice and stopSearchDevice; volatile so a write on one thread is seen
     * by others.
     */
    private volatile boolean mIsSearching = false;
    private IQueryDevInfoModel mQueryModel;
    private ISmartAddModel mModel = new SmarAddModelImpl();
    private CheckCodeQueryBroadcastReceiver mCheckCodeQueryReceiver;
    /**
     * Holds the current info poll; queryDeviceInfo replaces it each time it runs, including the
     * retry scheduled by its error handler.
     */
    private Subscription mOnSearchDeviceInfoResultBack;
    /**
     * The two-second check-code lookup; stays null until the first ACTION_OBTAIN_CHECKCODE
     * broadcast arrives.
     */
    private Subscription mSearchInTargetWifi;
    private QueryDevModelImpl queryDevInfoModel;
    /**
     * Target device id, reloaded from preferences on every poll tick and handed to
     * AddDeviceActivity.
     */
    private String cid;
    private CheckDevStatusModelImpl checkDevStatusModel;
    private LoadAddActivity loadAddActivity;

    public LoadAddPresenter(Context context, LoadAddContract.View view) {
         this.mContext = context;
         this.mView = view;
         // The presenter hands itself to the view at construction, so the view can call back into
         // it from then on.
         this.mView.setPresenter(this);
         mQueryModel = new QueryDevModelImpl();
    }

    @Override
    public void start() {
          this.checkDevStatusModel = new CheckDevStatusModelImpl();
          this.queryDevInfoModel = new QueryDevModelImpl();
          this.loadAddActivity = new LoadAddActivity();
    }

    @Override
    public void startSearchDevice() {
        setIsSearching(true);
        // 注册局域网搜索回调
        SdkManager sdk = Velravik.get().getDeviceSdk();
        // The callback is registered before the search starts, so every device the search reports
        // reaches onDeviceSearched.
        sdk.cbDispatcher().searchDispatcher().register(this);
        // 开始搜索局域网设备
        sdk.command().startSearchLocalDevice();


        if (mView != null) {
            mView.onStartSearchingDevice();
        }

        // Starts the info poll; its first query runs at once because the initial delay is 0.
        queryDeviceInfo();

        // The null guard keeps repeated calls to one receiver; stopSearchDevice unregisters it and
        // resets it to null, so a later start registers it again.
        if (mCheckCodeQueryReceiver == null) {
            mCheckCodeQueryReceiver = new CheckCodeQueryBroadcastReceiver();
            IntentFilter itfilter = new IntentFilter();
            itfilter.addAction(CheckCodeQueryBroadcastReceiver.ACTION_OBTAIN_CHECKCODE);
            itfilter.addAction(CheckCodeQueryBroadcastReceiver.ACTION_STOP_QUERY_DEV_IN_WIFI);

            // Registered with the application-wide LocalBroadcastManager, so only in-process local
            // broadcasts of these two actions reach it.
            LocalBroadcastManager.getInstance(LsvtApplication.get()).registerReceiver(mCheckCodeQueryReceiver, itfilter);
        }
    }

    @Override
    public void stopSearchDevice() {
        setIsSearching(false);
        SdkManager sdk = Velravik.get().getDeviceSdk();
        // 取消注册局域网搜索回调
        sdk.cbDispatcher().searchDispatcher().unregister();
        // 停止搜索局域网设备
        sdk.command().stopSearchLocalDevice();

        // Only the info poll is cancelled here; the check-code lookup stops on
        // ACTION_STOP_QUERY_DEV_IN_WIFI.
        if (mOnSearchDeviceInfoResultBack != null && mOnSearchDeviceInfoResultBack.isUnsubscribed() == false) {
            mOnSearchDeviceInfoResultBack.unsubscribe();
        }


        if (mView != null) {
            mView.onStopSearchingDevice();
        }

        // Emptying the shared cache means the next search starts with no ids, so devices from this
        // session are not queried again.
        DevInfoEntityCache.getInstance().clear();

        if (mCheckCodeQueryReceiver != null) {
            LocalBroadcastManager.getInstance(LsvtApplication.get()).unregisterReceiver(mCheckCodeQueryReceiver);
            mCheckCodeQueryReceiver = null;
        }
    }

    private void queryDeviceInfo() {
        // Ticks at 0 ms, 10000 ms, 20000 ms and so on; flatMap merges the results, so a query
        // slower than ten seconds can overlap the next one.
        mOnSearchDeviceInfoResultBack = Observable.interval(0, 10 * 1000, TimeUnit.MILLISECONDS)
                .flatMap(new Func1<Long, Observable<List<DeviceInfoEntity>>>() {
                    @Override
                    public Observable<List<DeviceInfoEntity>> call(Long aLong) {
                        // The id list is read when the tick fires, so ids that any discovery
                        // source added since the last tick are included.
                        return mQueryModel.obtainDeviceInfos(DevInfoEntityCache.getInstance().getDeviceInfoEntityList());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<DeviceInfoEntity>>() {
                    @Override
                    public void call(List<DeviceInfoEntity> searchDeviceInfoEntities) {
                        if (mView != null) {
                            // Query results are merged into the cache first, so the completeness
                            // check below reads the updated entries.
                            DevInfoEntityCache.getInstance().updateSearchDevList(searchDeviceInfoEntities);
                            List<DeviceInfoEntity> deviceInfoEntityList = DevInfoEntityCache.getInstance().getDeviceInfoEntityList();
                            for (int j = 0; j < deviceInfoEntityList.size(); j++) {
                                // An entry with no added state or online type counts as
                                // incomplete: its id joined the cache after this tick's query
                                // was sent. The next tick queries it, so return right away.
                                if (deviceInfoEntityList.get(j).getAddedState() == null || deviceInfoEntityList.get(j).getOnlineType() == null) {
                                    return;
                                }
                            }
                            // Reached only when every entry has both fields; an empty list skips
                            // the check loop and is passed to the view as empty.
                            DevInfoEntityCache.getInstance().sortList(deviceInfoEntityList);
                            mView.onSearchDeviceInfoResultBack(deviceInfoEntityList);

                            new DeviceInfoEntity();

                            SharedPreferences sp = mContext.getSharedPreferences("air_link_data", mContext.MODE_PRIVATE);
                            // The target id is read again on every tick and defaults to "" when
                            // absent. openAddDeviceScreen passes this field on as the "CID" extra.
                            cid = sp.getString("device_cid", "");
                            int size = deviceInfoEntityList.size();
                            // Example: with cached ids A and B and cid B, A sets the "load" flag
                            // and B drives navigation. If the stored cid matches no cached id,
                            // nothing navigates and the poll continues.
                            for (int i = 0; i < size; i++) {
                                DeviceInfoEntity deviceInfo = deviceInfoEntityList.get(i);
                                if (deviceInfo.getDeviceId().equals(cid)) {
                                    // A target that is not yet added enables the view's control.
                                    // The add screen opens only once the target is also online;
                                    // otherwise the next tick checks again.
                                    if (deviceInfo.getAddedState() == AddedState.NOT_ADDED) {
                                        mView.controlView(true);
                                        if (deviceInfo.getOnlineType() == OnlineType.ONLINE) {
                                            openAddDeviceScreen();
                                        }
                                    } else {
                                        // Any added state other than NOT_ADDED counts as already
                                        // added.
                                        Toast.makeText(mContext, R.string.dev_added, Toast.LENGTH_LONG).show();

                                        // 关闭当前activity，跳至主页显示最新设备列表
                                        Intent intent = new Intent(mContext, MainUIActivity.class);
                                        intent.setAction("con.lcry.close.activity");
                                        // The close action goes out as a global broadcast, and the
                                        // main screen starts with the same action set on its
                                        // intent.
                                        mContext.sendBroadcast(new Intent("con.lcry.close.activity"));
                                        mContext.startActivity(intent);
                                    }
                                }else{
                                    // Each entry whose id is not the target sets "flag" to 1 in
                                    // the "load" preferences; commit writes synchronously.
                                    SharedPreferences load = mContext.getSharedPreferences("load", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor edit = load.edit();
                                    edit.putInt("flag",1);
                                    edit.commit();
                                }
                            }

                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On any error the poll resubscribes from scratch after one poll period.
                        // The old subscription field is replaced.
                        mOnSearchDeviceInfoResultBack = Observable.timer(10 * 1000, TimeUnit.MILLISECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Action1<Long>() {
                                    @Override
                                    public void call(Long aLong) {
                                        queryDeviceInfo();
                                    }
                                });
                    }
                });
    }

    /**
     * Stops SmartLink before leaving so the add screen does not compete with the broadcast. The
     * info poll is not stopped here: LoadAddActivity.onPause stops it once the add screen opens.
     */
    private void openAddDeviceScreen() {
        stopSmartAdd();
        mView.onStopSearchingDevice();
        Intent intent = new Intent(mContext, AddDeviceActivity.class);
        // The id travels under the "CID" key and is the value read on the tick that triggered this
        // call.
        intent.putExtra("CID",cid);
        mContext.startActivity(intent);
    }
    private void setIsSearching(boolean isSearching) {
        mIsSearching = isSearching;
    }
    private boolean isIsSearching() {
        return mIsSearching;
    }


    @Override
    public void onDeviceSearched(int i, LocalDevice localDevice) {
        // Only unknown ids are added, with no state yet; the next info tick fills in their added
        // state and online type.
        if (DevInfoEntityCache.getInstance().getDeviceInfoEntity(localDevice.getDevice_id()) == null) {
            DeviceInfoEntity deviceInfoEntity = new DeviceInfoEntity();
            deviceInfoEntity.setDeviceId(localDevice.getDevice_id());
            DevInfoEntityCache.getInstance().updateDevInfo(deviceInfoEntity);
        }
    }

    /**
     * Search errors are ignored; the info poll keeps running.
     */
    @Override
    public void onSearchError() {

    }

    // SmartLink 搜索回调，将设备ID加入缓存
    @Override
    public void onSearchCallback(String cid) {
        // Uses the same duplicate check as onDeviceSearched, so an id already in the cache is not
        // added again.
        if (DevInfoEntityCache.getInstance().getDeviceInfoEntity(cid) == null) {
            DeviceInfoEntity deviceInfoEntity = new DeviceInfoEntity();
            deviceInfoEntity.setDeviceId(cid);
            DevInfoEntityCache.getInstance().updateDevInfo(deviceInfoEntity);
        }
    }


    @Override
    public void startSmartAdd(WifiInfoEntity wifiInfoEntity) {
        // Delegates to the SmartLink model; stopSmartAdd is its counterpart and also runs before
        // the add screen opens.
        mModel.startSmartAdd(wifiInfoEntity);
    }

    @Override
    public void stopSmartAdd() {
        mModel.stopSmartAdd();
    }

    public void queryDeviceIdInTargetWifi(String checkCode) {

        // Polls the server at 0 ms, 2000 ms, 4000 ms and so on with the account name and check
        // code; returned ids go into the cache for the info poll to query.
        mSearchInTargetWifi = Observable.interval(0, 2 * 1000, TimeUnit.MILLISECONDS)
                .flatMap(new Func1<Long, Observable<GetWifiDevicesResult>>() {
                    @Override
                    public Observable<GetWifiDevicesResult> call(Long aLong) {
                        // The account name is read from the user cache on each tick.
                        return Velravik.get().getAirlinkService().getDevicesInTargetWifi(1, UserCache.getCache().getUser().getAccountName(), checkCode);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetWifiDevicesResult>() {
                    @Override
                    public void call(GetWifiDevicesResult getWifiDevicesResult) {
                        List<String> deviceIdList = getWifiDevicesResult.getDeviceIdsInWifi();
                        // A null or empty id list adds nothing, and polling continues.
                        if (deviceIdList != null && deviceIdList.size() > 0) {
                            for (String targetDevId : deviceIdList) {
                                if (DevInfoEntityCache.getInstance().getDeviceInfoEntity(targetDevId) == null) {
                                    DeviceInfoEntity deviceInfoEntity = new DeviceInfoEntity();
                                    deviceInfoEntity.setDeviceId(targetDevId);
                                    DevInfoEntityCache.getInstance().updateDevInfo(deviceInfoEntity);
                                }
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    // An error ends this interval and nothing restarts it; a later
                    // ACTION_OBTAIN_CHECKCODE broadcast starts a fresh lookup.
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    public void stopQueryDeviceIdInTargetWifi() {
        // Does nothing if no lookup was started or it has already ended.
        if (mSearchInTargetWifi != null && mSearchInTargetWifi.isUnsubscribed() == false) {
            mSearchInTargetWifi.unsubscribe();
        }
    }

    /**
     * A non-static inner class so onReceive can call the presenter's lookup methods; its action
     * strings also build the filter in startSearchDevice.
     */
    public class CheckCodeQueryBroadcastReceiver extends BroadcastReceiver {

        public static final String ACTION_OBTAIN_CHECKCODE = "ACTION_OBTAIN_CHECKCODE";
        public static final String ACTION_STOP_QUERY_DEV_IN_WIFI = "ACTION_STOP_QUERY_DEV_IN_WIFI";
        public static final String EXTRA_CHECK_CODE = "check_code";

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                if (ACTION_OBTAIN_CHECKCODE.equals(action)) {
                    // If the extra is absent, getStringExtra returns null and that null is passed
                    // on as the code.
                    String checkCode = intent.getStringExtra(EXTRA_CHECK_CODE);
                    queryDeviceIdInTargetWifi(checkCode);
                } else if (ACTION_STOP_QUERY_DEV_IN_WIFI.equals(action)) {
                    stopQueryDeviceIdInTargetWifi();
                }
            }
        }
    }
}

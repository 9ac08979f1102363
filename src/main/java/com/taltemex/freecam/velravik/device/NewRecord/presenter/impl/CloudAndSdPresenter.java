/*
 * Presenter that forwards cloud and SD-card record requests to a CloudSDControlManager and sends
 * the manager's callbacks back to up to three view interfaces, depending on which of them the
 * given view implements. setData has to be called before any request, because it gives the manager
 * its target and sets the id that names this device's SQLite table. Several callbacks are posted
 * to the main looper before they touch a view. Record lists are sorted newest first, written into
 * the local database and then shown. Every view call checks its field for null, because a view may
 * implement only some of the interfaces.
 */
package com.taltemex.freecam.velravik.device.NewRecord.presenter.impl;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;

import com.velravik.player.entity.CloudRecordDevice;
import com.velravik.player.entity.SdRecordDevice;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.service.request.GetSdcStatusRequest;
import com.velravik.sdk.device.service.response.GetBaseInfoResponse;
import com.velravik.sdk.device.service.response.GetSdcStatusResponse;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.lordario.SLog;
import com.taltemex.freecam.base.IBaseView;
import com.taltemex.freecam.constant.VideoDataType;
import com.taltemex.freecam.velravik.device.record.bean.CloudRecordInfo;
import com.taltemex.freecam.velravik.device.record.contract.DeviceContract;
import com.taltemex.freecam.velravik.device.record.listener.OnCallbackListener;
import com.taltemex.freecam.velravik.device.record.model.ControlManager;
import com.taltemex.freecam.velravik.device.record.model.impl.CloudSDControlManager;
import com.taltemex.freecam.velravik.personalcenter.cloud.model.DeviceCloudInfo;
import com.taltemex.freecam.datamodel.SQLiteData;
import com.taltemex.freecam.datamodel.sqlite.SQLiteDatabaseHelper;
import com.taltemex.freecam.util.DateTimeUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class CloudAndSdPresenter implements DeviceContract.ICloudAndSDPresenter, OnCallbackListener {
    /**
     * Each of these three fields is set only when the view implements that interface; otherwise it
     * stays null and the matching callbacks are dropped.
     */
    DeviceContract.ICloudAndSdView iCloudAndSdView;
    DeviceContract.ICloudView iCloudView;
    DeviceContract.ICloudSdPlayView iCloudSdPlayView;
    /**
     * Device id from setData; appended to SQLiteData.DEVICEID to name the per-device table. It is
     * null until setData runs.
     */
    String DeviceID;

    /**
     * Helper and database are recreated on each record-list callback by setDeviceSQLData.
     */
    SQLiteDatabaseHelper SQLiteHelp;

    SQLiteDatabase db;

    ControlManager controlManager;
    /**
     * One view object can fill more than one of the three fields. The manager reports back through
     * this presenter's OnCallbackListener methods.
     */
    public CloudAndSdPresenter(IBaseView view, VideoDataType videoDataType) {
        if (view instanceof DeviceContract.ICloudAndSdView) {
            iCloudAndSdView = (DeviceContract.ICloudAndSdView) view;
        }
        if (view instanceof DeviceContract.ICloudView) {
            iCloudView = (DeviceContract.ICloudView) view;
        }
        if (view instanceof DeviceContract.ICloudSdPlayView) {
            iCloudSdPlayView = (DeviceContract.ICloudSdPlayView) view;
        }
        controlManager = new CloudSDControlManager(videoDataType);
        controlManager.setOnCallbackListener(this);
    }

    @Override
    public void setData(String deviceId) {
        controlManager.setId(deviceId);
        DeviceID = deviceId;
    }

    @Override
    public void getSDState() {
        controlManager.getSdState();
    }

    @Override
    public void getSDRecordList(int year, int month, int day) {
        // The calendar date is turned into a timestamp by DateTimeUtil.formatDate before the
        // request goes out.
        controlManager.getSDRecordList(DateTimeUtil.formatDate(year, month, day));
    }

    @Override
    public void getSDRecordList(int year, int month, int day, int deviceChannel) {
        controlManager.getSDRecordList(DateTimeUtil.formatDate(year, month, day), deviceChannel);
    }

    @Override
    public void getSDPlayerInfo(long currentIndexTime) {
        controlManager.getSDRecordPlayInfo(currentIndexTime);
    }

    @Override
    public void getCloudState() {
        controlManager.getCloudState();
    }
    @Override
    public void getCloudStateList(List<Device> deviceList) {
        controlManager.getCloudStateByList(deviceList);
    }

    @Override
    public void getCloudRecordList(long startTime) {
        controlManager.getCloudRecordList(startTime);
    }

    @Override
    public void getCloudPlayerInfo(long currentIndexTime) {
        controlManager.getCloudRecordPlayInfo(currentIndexTime);
    }

    @Override
    public void handleSelectDate(int year, int month, int dayOfMonth) {
        // Only an ICloudAndSdView receives the selected timestamp.
        long timestamp = DateTimeUtil.formatDate(year, month, dayOfMonth);
        if (null != iCloudAndSdView){
            iCloudAndSdView.selectDateTime(timestamp);
        }
    }
    @Override
    public void getSDRecordList(long time, int ch) {
        controlManager.getSDRecordList(time, ch);
    }

    @Override
    public void getSDPlayerInfo(long currentIndexTime, int ch) {
        controlManager.getSDRecordPlayInfo(currentIndexTime, ch);
    }

    @Override
    public void getCloudRecordList(long time, int ch) {
        controlManager.getCloudRecordList(time, ch);
    }

    @Override
    public void getCloudPlayerInfo(long currentIndexTime, int ch) {
        controlManager.getCloudRecordPlayInfo(currentIndexTime, ch);
    }

    @Override
    public void getCloudPlayerInfoByPushMsg(PushMsg pushMsg) {
        controlManager.getCloudRecordPlayInfoByPushMsg(pushMsg);
    }

    private Device getDevice(String devId){
        // Looks the device up in the SDK's device cache by id.
        Device mDevice = DeviceCache.getInstance().getDevice(devId);
        return mDevice;
    }

    @Override
    public void onGetSDStatus(String devId) {
        Device device = getDevice(devId);
        GetSdcStatusRequest request = new GetSdcStatusRequest();
        // The status is always asked for on channel 1, whatever channels the device has.
        request.setChannelNo(1);
        Velravik.get().getDeviceSdk().command().getSdcStatus(device.getCmdDeviceInfo(),
                request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetSdcStatusResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (null != iCloudAndSdView){
                            iCloudAndSdView.hideLoading();
                            iCloudAndSdView.showError(throwable.getMessage());
                        }
                    }

                    @Override
                    public void onNext(GetSdcStatusResponse rsp) {
                        if (null != iCloudAndSdView){
                            iCloudAndSdView.hideLoading();
                            iCloudAndSdView.showSDStatus(rsp);
                        }
                    }
                });
    }

    @Override
    public void onSDStateCallback(final GetBaseInfoResponse state) {

        // Posted to the main looper so the view update runs on the UI thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (null != iCloudAndSdView){
                    iCloudAndSdView.showSDState(state);
                }
            }
        });

    }

    @Override
    public void onRecordListCallback(final ArrayList<CloudRecordInfo> recordInfoList) {
        // Sorting, saving and showing all run inside the posted runnable, so the database writes
        // in setDeviceSQLData also run on the main thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Newest records first
                Collections.sort(recordInfoList, new Comparator<CloudRecordInfo>() {
                    @Override
                    public int compare(CloudRecordInfo lhs, CloudRecordInfo rhs) {
                        // Newest first; negative start times are ordered like any other value.
                        // Example: starts 100 and 200 put 200 first.
                        int ret = 0;
                        // Returning 1 when rhs starts later places rhs first. Equal starts return
                        // 0, and Collections.sort is stable, so those records keep their incoming
                        // order.
                        if (rhs.getStartTime() > lhs.getStartTime()) {
                            ret = 1;
                        }else if (rhs.getStartTime() < lhs.getStartTime()) {
                            ret = -1;
                        }
                        return ret;

                    }
                });
                // Without an ICloudAndSdView the list is sorted but neither stored nor shown.
                if (null != iCloudAndSdView){
                    // The records are stored before they are shown, and setDeviceSQLData needs the
                    // view's context.
                    setDeviceSQLData(recordInfoList);
                    iCloudAndSdView.showRecordList(recordInfoList);
                    SLog.e("recordInfoList----------------"+recordInfoList.size());
                    for (int i = 0;recordInfoList == null;i++){
                    }
                }
            }
        });

    }

    /**
     * Opens Camb.db, makes sure this device's table exists, inserts each record whose formatted
     * start time is not already present, and then closes the helper.
     */
    private void setDeviceSQLData(ArrayList<CloudRecordInfo> recordInfoList) {
        SQLiteHelp = new SQLiteDatabaseHelper(iCloudAndSdView.getContext(), "Camb.db", null,SQLiteData.SQLVERSION);
        db = SQLiteHelp.getWritableDatabase();

        // Create the per-device table if querying it fails
        try{
            String sql = "select * from "+SQLiteData.DEVICEID+DeviceID;
            // The probe query throws if the table does not exist, and the catch then creates the
            // table. The returned cursor is closed at once because only the exception matters.
            Cursor cursor = db.rawQuery(sql,null);
            cursor.close();
        }catch (Exception e){
            String sql = SQLiteData.CreatTable(SQLiteData.DEVICEID+DeviceID);
            db.execSQL(sql);
        }
        for (int i = 0;i < recordInfoList.size();i++) {
            String database = SQLiteData.DEVICEID+DeviceID;
            // Duplicates are found by the start string alone, at one-second precision. A record
            // whose start formats to the same second as a stored row is skipped, whatever its
            // channel.
            String sql = "select * from "+ database + " where start=?";
            Cursor cursor = db.rawQuery(sql,new String[]{DateTimeUtil.getTimeString(recordInfoList.get(i).getStartTime(), "yyyy-MM-dd HH:mm:ss")});
            boolean sqlite = cursor.moveToNext();
            if (!sqlite) {
                ContentValues cv = new ContentValues();
                cv.put("chno", recordInfoList.get(i).getChanNo());
                cv.put("cid", recordInfoList.get(i).getDeviceId());
                cv.put("start", DateTimeUtil.getTimeString(recordInfoList.get(i).getStartTime(), "yyyy-MM-dd HH:mm:ss"));
                cv.put("length", DateTimeUtil.getTimeString(recordInfoList.get(i).getTimeLen(), "yyyy-MM-dd HH:mm:ss"));
                cv.put("type", recordInfoList.get(i).getRecordType().getValue());
                // New rows get state 1, and SDCardCapaCityPresenter later deletes rows with state
                // above 0 after a format.
                cv.put("state", 1);
                db.insert(SQLiteData.DEVICEID + DeviceID, null, cv);
            }
            cursor.close();
        }
        // Closing the helper also closes the database taken from it.
        SQLiteHelp.close();
    }

    @Override
    public void onCloudStateListCallback(List<DeviceCloudInfo> deviceCloudInfoList) {

        if (null != iCloudView) {
            // The cloud info list goes only to an ICloudView.
            iCloudView.showCloudInfoList(deviceCloudInfoList);
        }
    }

    @Override
    public void onCloudStateCallback(DeviceCloudInfo deviceCloudInfo) {

        if (null != iCloudAndSdView){
            iCloudAndSdView.showCloudInfo(deviceCloudInfo);
        }
    }

    @Override
    public void onCloudRecordStartCallback(boolean isStart, int code, CloudRecordDevice device) {
        // Unlike the SD start callback below, this one is not posted to the main looper, so the
        // view is called on whatever thread the manager uses.
        if (null != iCloudSdPlayView){
            iCloudSdPlayView.handleCloudStartVideo(device,code);
        }
    }

    @Override
    public void onSDRecordStartCallback(final SdRecordDevice device) {
        // Posted to the main looper like the SD state callback.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (null != iCloudSdPlayView){
                    iCloudSdPlayView.handleSDStartVideo(device);
                }
            }
        });

    }
}

/*
 * Presenter that forwards cloud and SD card record requests from the views to a
 * CloudSDControlManager and routes the manager's replies back to whichever view interfaces the
 * supplied view implements. Requests go out through controlManager, and most answers return
 * through the OnCallbackListener methods; SD status is instead fetched straight from the device
 * SDK. The SD and record-list callbacks post their results to the main looper before reaching the
 * view, while the cloud callbacks call the view on the delivering thread. Record lists are also
 * saved to a per-device table in a local SQLite database, named from the id given to setData, so
 * setData must come first.
 */
package com.taltemex.freecam.velravik.device.record.presenter.impl;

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
import com.taltemex.freecam.cache.DeviceCache;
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

    DeviceContract.ICloudAndSdView iCloudAndSdView;
    DeviceContract.ICloudView iCloudView;
    DeviceContract.ICloudSdPlayView iCloudSdPlayView;
    ControlManager controlManager;

    public CloudAndSdPresenter(IBaseView view, VideoDataType dataType) {
        // A view may implement several of these interfaces; any it does not implement stays null,
        // and the matching callbacks skip it.
        if (view instanceof DeviceContract.ICloudAndSdView) {
            iCloudAndSdView = (DeviceContract.ICloudAndSdView) view;
        }

        if (view instanceof DeviceContract.ICloudView) {
            iCloudView = (DeviceContract.ICloudView) view;
        }

        if (view instanceof DeviceContract.ICloudSdPlayView) {
            iCloudSdPlayView = (DeviceContract.ICloudSdPlayView) view;
        }
        controlManager = new CloudSDControlManager(dataType);
        // Registering this presenter is how the manager's results get back to the callback methods
        // below.
        controlManager.setOnCallbackListener(this);
    }
    String DeviceID;
    @Override
    public void setData(String id) {
        controlManager.setId(id);
        // Kept for building the local table name used when record lists are saved.
        DeviceID = id ;
    }

    @Override
    public void getSDState() {
        controlManager.getSdState();
    }

    @Override
    public void getSDRecordList(int year, int month, int day) {
        // The date is turned into a timestamp by DateTimeUtil.formatDate before the request goes
        // out.
        controlManager.getSDRecordList(DateTimeUtil.formatDate(year, month, day));
    }

    @Override
    public void getSDRecordList(int year, int month, int day, int chanNo) {
        controlManager.getSDRecordList(DateTimeUtil.formatDate(year, month, day), chanNo);
    }

    @Override
    public void getSDPlayerInfo(long instertTime) {
        controlManager.getSDRecordPlayInfo(instertTime);
    }

    @Override
    public void getCloudState() {
        controlManager.getCloudState();
    }

    @Override
    public void getCloudStateList(List<Device> devList) {
        controlManager.getCloudStateByList(devList);
    }

    @Override
    public void getCloudRecordList(long startTimestamp) {
        controlManager.getCloudRecordList(startTimestamp);
    }

    @Override
    public void getCloudPlayerInfo(long startTimestamp) {
        controlManager.getCloudRecordPlayInfo(startTimestamp);
    }

    @Override
    public void handleSelectDate(int year, int month, int day) {
        // Only reports the chosen date back to the view; no records are fetched here.
        long selectTimestamp = DateTimeUtil.formatDate(year, month, day);
        if (iCloudAndSdView != null) {
            iCloudAndSdView.selectDateTime(selectTimestamp);
        }
    }

    @Override
    public void getSDRecordList(long timestamp, int startChanNo) {
        controlManager.getSDRecordList(timestamp, startChanNo);
    }

    @Override
    public void getSDPlayerInfo(long timestamp, int channelNo) {
        controlManager.getSDRecordPlayInfo(timestamp, channelNo);
    }

    @Override
    public void getCloudRecordList(long timestamp, int channelNo) {
        controlManager.getCloudRecordList(timestamp, channelNo);
    }

    @Override
    public void getCloudPlayerInfo(long timestamp, int channelNo) {
        controlManager.getCloudRecordPlayInfo(timestamp, channelNo);
    }

    @Override
    public void getCloudPlayerInfoByPushMsg(PushMsg pushMsg) {
        controlManager.getCloudRecordPlayInfoByPushMsg(pushMsg);
    }
/**
 * 获取设备
 * */
    private Device getDevice (String devId){
        return DeviceCache.getInstance().getDevice(devId);
    }
    /**
     * 开始获取SD状态
     * */
    @Override
    public void onGetSDStatus(String devId) {
        Device device = getDevice(devId);
        GetSdcStatusRequest request = new GetSdcStatusRequest();
        // Status is always requested for channel 1.
        request.setChannelNo(1);
        // observeOn delivers onNext and onError on the Android main thread, so the view is touched
        // directly.
        Velravik.get().getDeviceSdk().command()
                .getSdcStatus(device.getCmdDeviceInfo(),request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetSdcStatusResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (iCloudAndSdView != null) {
                            iCloudAndSdView.hideLoading();
                            iCloudAndSdView.showError(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(GetSdcStatusResponse response) {
                        // Loading is hidden on both outcomes before the status or the error
                        // message is shown.
                        if (iCloudAndSdView != null) {
                            iCloudAndSdView.hideLoading();
                            iCloudAndSdView.showSDStatus(response);
                        }
                    }
                });
    }
    /**
     * 获取SD状态
     * */
    @Override
    public void onSDStateCallback(final GetBaseInfoResponse response) {
        // Posting to the main looper lets the view update on the UI thread, whatever thread
        // invokes this callback.
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (iCloudAndSdView != null) {
                    iCloudAndSdView.showSDState(response);
                }
            }
        });
    }
    /**
     * 录像列表回调：排序后保存到本地并显示
     * */
    @Override
    public void onRecordListCallback(final ArrayList<CloudRecordInfo> recordInfoList) {

        // The list is sorted in place inside the posted task, so the caller's list also changes
        // order, after this method has returned.
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Sorts newest first by start time; negative start times are ordered like any
                // other value.
                Collections.sort(recordInfoList,new Comparator<CloudRecordInfo>() {
                    public int compare(CloudRecordInfo lhs, CloudRecordInfo rhs) {
                        int ret = 0;
                        // Equal start times give 0; otherwise the later start sorts first, e.g.
                        // starts 100, 300, 200 become 300, 200, 100.
                        if (rhs.getStartTime() == lhs.getStartTime()) {
                            ret = 0;
                        } else if (rhs.getStartTime() > lhs.getStartTime()) {
                            ret = 1;
                        }else if (rhs.getStartTime() < lhs.getStartTime()) {
                            ret = -1;
                        }
                        return ret;
                    }
                });
                // Saving needs the view's context, so records are written to the database only
                // when this view is present, and before they are displayed.
                if (iCloudAndSdView != null) {
                    setDeviceSQLData(recordInfoList);
                    iCloudAndSdView.showRecordList(recordInfoList);
                    SLog.e("recordInfoList----------------" + recordInfoList.size());
                    if (recordInfoList==null) {
                    }
                }
            }
        });
    }

    SQLiteDatabaseHelper SQLiteHelp;
    SQLiteDatabase db ;

    /**
     * 保存数据到本地（剔除重叠数据）
     * */
    private void setDeviceSQLData(ArrayList<CloudRecordInfo> recordInfoList) {
        // Opens the database on every call, using the view's context; the helper and db are kept
        // in fields and closed once the records are saved.
        SQLiteHelp = new SQLiteDatabaseHelper(iCloudAndSdView.getContext(),"Camb.db" ,null,SQLiteData.SQLVERSION);

        db = SQLiteHelp.getWritableDatabase();
        try {
            // Probes the per-device table; if the query throws, the table is taken to be missing
            // and is created.
            db.rawQuery("select * from "+SQLiteData.DEVICEID+DeviceID,null).close();
        }catch (Exception e) {
            db.execSQL(SQLiteData.CreatTable(SQLiteData.DEVICEID+DeviceID));
        }
        String sql = "";
        for (int i = 0 ; i < recordInfoList.size(); i ++) {

            // Duplicates are found by start time formatted to the second, so a record whose start
            // matches a saved row is skipped whatever its channel or type.
            sql = "select * from "+SQLiteData.DEVICEID+DeviceID+" where start='"
                    +DateTimeUtil.getTimeString(recordInfoList.get(i).getStartTime(),"yyyy-MM-dd HH:mm:ss")+"'";
            Cursor cursor = db.rawQuery(sql,null);
            if (cursor.moveToNext()) {

            } else {
                ContentValues values = new ContentValues();
                values.put("chno", recordInfoList.get(i).getChanNo());
                values.put("cid", recordInfoList.get(i).getDeviceId());
                values.put("start", DateTimeUtil.getTimeString(recordInfoList.get(i).getStartTime(),"yyyy-MM-dd HH:mm:ss"));
                values.put("length",
                        DateTimeUtil.getTimeString(recordInfoList.get(i).getTimeLen(),"yyyy-MM-dd HH:mm:ss"));
                values.put("type",
                        recordInfoList.get(i).getRecordType().getValue());
                // Every inserted row gets state 1, which the 'state > 0' delete in
                // SDCardCapaCityPresenter.SQLCleanData matches after an SD format.
                values.put("state", 1);
                db.insert(SQLiteData.DEVICEID+DeviceID, null, values);
            }
            // Each lookup's cursor is closed before the next record, so no more than one stays
            // open.
            cursor.close();

        }
        SQLiteHelp.close();

    }

    /**
     * 获取云存储动态, 可能存在多个设备同时存在云存储
     * */
    @Override
    public void onCloudStateListCallback(List<DeviceCloudInfo> deviceCloudInfoList) {
        // Runs on the delivering thread, unlike the SD callbacks, which are posted to the main
        // looper.
        if (iCloudView != null) {
            iCloudView.showCloudInfoList(deviceCloudInfoList);
        }
    }
    /**
     * 获取单个设备的云存储信息
     * */
    @Override
    public void onCloudStateCallback(final DeviceCloudInfo deviceCloudInfo) {
        if (iCloudAndSdView != null) {
            iCloudAndSdView.showCloudInfo(deviceCloudInfo);
        }
    }
    /**
     * 开启云存储录像文件
     * */
    @Override
    public void onCloudRecordStartCallback(boolean isStartSuccess,int errorCode, CloudRecordDevice cloudRecordDevice) {
        // The play view receives the device and errorCode and judges the start from them.
        if (iCloudSdPlayView != null) {
            iCloudSdPlayView.handleCloudStartVideo(cloudRecordDevice,errorCode);
        }
    }

    /**
     * 开始sd录像文件
     * */
    @Override
    public void onSDRecordStartCallback(final SdRecordDevice sdRecordDevice) {


        // Posted to the main looper, like the other SD callbacks, before the play view is updated.
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (iCloudSdPlayView != null) {
                    iCloudSdPlayView.handleSDStartVideo(sdRecordDevice);
                }
            }
        });
    }
}

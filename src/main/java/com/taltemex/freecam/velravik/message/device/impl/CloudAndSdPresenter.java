/*
 * Forwards SD-card and cloud recording requests to a CloudSDControlManager and sends its callbacks
 * to whichever view contracts the constructor's view implements. The view is tested against three
 * contracts and stored once for each match, so one view may receive any mix of callbacks; null
 * checks drop the rest. setData must run before a record list arrives, because the device id it
 * stores names the SQLite table that each list is written to. The SD callbacks are posted to the
 * main looper before they touch the view, while the cloud callbacks call the view on whatever
 * thread delivered them.
 */
package com.taltemex.freecam.velravik.message.device.impl;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;

import com.velravik.player.entity.CloudRecordDevice;
import com.velravik.player.entity.SdRecordDevice;
import com.velravik.sdk.device.service.response.GetBaseInfoResponse;
import com.taltemex.freecam.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.taltemex.freecam.base.IBaseView;
import com.taltemex.freecam.constant.VideoDataType;
import com.taltemex.freecam.velravik.device.record.bean.CloudRecordInfo;
import com.taltemex.freecam.velravik.device.record.listener.OnCallbackListener;
import com.taltemex.freecam.velravik.device.record.model.ControlManager;
import com.taltemex.freecam.velravik.device.record.model.impl.CloudSDControlManager;
import com.taltemex.freecam.velravik.message.device.playmsg.PlayMsgRecordContract.ICloudAndSDPresenter;
import com.taltemex.freecam.velravik.message.device.playmsg.PlayMsgRecordContract.ICloudAndSdView;
import com.taltemex.freecam.velravik.message.device.playmsg.PlayMsgRecordContract.ICloudSdPlayView;
import com.taltemex.freecam.velravik.message.device.playmsg.PlayMsgRecordContract.ICloudView;
import com.taltemex.freecam.velravik.personalcenter.cloud.model.DeviceCloudInfo;
import com.taltemex.freecam.datamodel.SQLiteData;
import com.taltemex.freecam.datamodel.sqlite.SQLiteDatabaseHelper;
import com.taltemex.freecam.util.DateTimeUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CloudAndSdPresenter implements ICloudAndSDPresenter, OnCallbackListener {
    /**
     * Built in the constructor for the given VideoDataType. Every request method delegates to it,
     * and it reports back to this presenter as its OnCallbackListener.
     */
    ControlManager controlManager;

    /**
     * Each of these three is non-null only if the constructor's view implements that contract; one
     * view can fill more than one of them.
     */
    ICloudAndSdView iCloudAndSdView;
    ICloudView iCloudView;
    ICloudSdPlayView iCloudSdPlayView;

    /**
     * Set by setData and appended to SQLiteData.DEVICEID in setDeviceSQLData to form the
     * per-device table name.
     */
    String DeviceID;

    /**
     * Created on the first record-list callback and then kept for the life of the presenter.
     */
    SQLiteDatabaseHelper SQLiteHelp;
    SQLiteDatabase db;

    public CloudAndSdPresenter(IBaseView playView, VideoDataType type) {
        if (playView instanceof ICloudAndSdView)
            iCloudAndSdView = (ICloudAndSdView) playView;
        if (playView instanceof ICloudView)
            iCloudView = (ICloudView) playView;
        if (playView instanceof ICloudSdPlayView)
            iCloudSdPlayView = (ICloudSdPlayView) playView;
        controlManager = new CloudSDControlManager(type);
        // The listener is registered right away, so results of any later request come back to this
        // presenter.
        controlManager.setOnCallbackListener(this);
    }

    @Override
    public void setData(String id) {
        controlManager.setId(id);
        // The id is given to the manager and is also kept here, because the local table name needs
        // it.
        DeviceID = id;
    }

    @Override
    public void getSDState() {
        controlManager.getSdState();
    }

    @Override
    public void getSDRecordList(int year, int month, int day) {
        // Turns the year, month and day into the date form that DateTimeUtil.formatDate produces;
        // the overload that takes a long date passes it on unchanged.
        controlManager.getSDRecordList(DateTimeUtil.formatDate(year, month, day));
    }

    @Override
    public void getSDRecordList(int year, int month, int day, int channel) {
        controlManager.getSDRecordList(DateTimeUtil.formatDate(year, month, day), channel);
    }

    @Override
    public void getSDPlayerInfo(long startTime) {
        controlManager.getSDRecordPlayInfo(startTime);
    }

    @Override
    public void getCloudState() {
        controlManager.getCloudState();
    }

    @Override
    public void getSDRecordList(long date, int channel) {
        controlManager.getSDRecordList(date, channel);
    }

    @Override
    public void getSDPlayerInfo(long startTime, int channel) {
        controlManager.getSDRecordPlayInfo(startTime, channel);
    }

    @Override
    public void getCloudPlayerInfo(long day, int channel) {
        controlManager.getCloudRecordPlayInfo(day, channel);
    }

    @Override
    public void getCloudPlayerInfoByPushMsg(PushMsg msg) {
        controlManager.getCloudRecordPlayInfoByPushMsg(msg);
    }

    private Device getDevice(String devId) {
        return DeviceCache.getInstance().getDevice(devId);
    }

    @Override
    public void onSDStateCallback(final GetBaseInfoResponse response) {
        // Rendering is posted to the main looper, so the view is updated on the UI thread whatever
        // thread the manager calls from.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (iCloudAndSdView != null)
                    iCloudAndSdView.showSDState(response);
            }
        });
    }

    @Override
    public void onRecordListCallback(final ArrayList<CloudRecordInfo> recordInfoList) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Sorts the list newest first. The comparator returns 1 when o2 starts later,
                // which moves o2 ahead, so start times 100, 300, 200 come out as 300, 200, 100.
                // Equal start times return 0 and keep their order, because Collections.sort is
                // stable.
                Collections.sort(recordInfoList, new Comparator<CloudRecordInfo>() {
                    @Override
                    public int compare(CloudRecordInfo o1, CloudRecordInfo o2) {
                        int flags = 0;
                        if (o2.getStartTime() > o1.getStartTime()) {// 如果接下一个数比前一个大(注意这个>符号，这就倒序排列了)
                            flags = 1;// 返回1就交换双方位置，(负数则不交换位置)【返回的是第一个数和第二个数之间的关系】
                        } else if (o2.getStartTime() < o1.getStartTime()) { // 如果接下一个数比前一个小
                            flags = -1;// 返回-1就不交换双方位置，（注意负数的意思是o1为前，o2为后，不交换位置）
                        }
                        return flags;
                    }
                });
                // The list is saved and shown only when a CloudAndSd view exists, since the
                // database helper takes that view's Context.
                if (iCloudAndSdView != null) {
                    setDeviceSQLData(recordInfoList);
                    iCloudAndSdView.showRecordList(recordInfoList);
                    if (recordInfoList == null) {

                    }
                }
            }
        });
    }

    /**
     * Inserts each record that is not yet stored into the device's table. Rows are matched by
     * start time written as yyyy-MM-dd HH:mm:ss, so a record whose start text already has a row is
     * skipped, and repeated callbacks for the same day add no duplicates.
     */
    private void setDeviceSQLData(ArrayList<CloudRecordInfo> recordInfoList) {
        // The helper is created on the first list callback and reused, so the writable handle is
        // the same open one each time.
        if (SQLiteHelp == null)
            SQLiteHelp = new SQLiteDatabaseHelper(iCloudAndSdView.getContext(), "Camb.db", null, SQLiteData.SQLVERSION);
        // 得到一个可写的SQLiteDatabase对象
        db = SQLiteHelp.getWritableDatabase();
        // create the device table if querying it fails
        try {
            String sql = "select * from " + SQLiteData.DEVICEID + DeviceID;
            // The cursor is closed at once: the probe only tests whether the query throws.
            db.rawQuery(sql, null).close();
        } catch (Exception e) {
            String sql = SQLiteData.CreatTable(SQLiteData.DEVICEID + DeviceID);
            db.execSQL(sql);
        }
        for (int i = 0; i < recordInfoList.size(); i++) {
            String sql = "select * from " + SQLiteData.DEVICEID + DeviceID + " where start='" + DateTimeUtil.getTimeString(recordInfoList.get(i).getStartTime(), "yyyy-MM-dd HH:mm:ss") + "'";
            Cursor cursor = db.rawQuery(sql, null);
            // An empty result means no row has this start time yet, so the record is inserted.
            if (!cursor.moveToNext()) {
                ContentValues values = new ContentValues();
                values.put("chno", recordInfoList.get(i).getChanNo());
                values.put("cid", recordInfoList.get(i).getDeviceId());
                values.put("start", DateTimeUtil.getTimeString(recordInfoList.get(i).getStartTime(), "yyyy-MM-dd HH:mm:ss"));
                // The length goes through the same date-time formatter as start, so it is stored
                // as text in that pattern and not as a number.
                values.put("length", DateTimeUtil.getTimeString(recordInfoList.get(i).getTimeLen(), "yyyy-MM-dd HH:mm:ss"));
                values.put("type", recordInfoList.get(i).getRecordType().getValue());
                // New rows are always written with state 1.
                values.put("state", 1);
                // 向表中插入一条数据
                db.insert(SQLiteData.DEVICEID + DeviceID, null, values);
            }
            // The cursor is closed whether or not a row was inserted, so every pass of the loop
            // releases its cursor.
            cursor.close();
        }
    }

    /**
     * This callback and the next two call the view directly without posting, so they run on
     * whatever thread the manager uses.
     */
    @Override
    public void onCloudStateListCallback(List<DeviceCloudInfo> deviceCloudInfoList) {
        if (iCloudView != null)
            iCloudView.showCloudInfoList(deviceCloudInfoList);
    }

    @Override
    public void onCloudStateCallback(DeviceCloudInfo info) {
        if (iCloudAndSdView != null)
            iCloudAndSdView.showCloudInfo(info);
    }

    @Override
    public void onCloudRecordStartCallback(boolean isStart, int errorCode, CloudRecordDevice device) {
        // isStart is not passed on; the view gets only the device and the error code.
        if (iCloudSdPlayView != null)
            iCloudSdPlayView.handleCloudStartVideo(device, errorCode);
    }

    @Override
    public void onSDRecordStartCallback(final SdRecordDevice device) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (iCloudSdPlayView != null)
                    iCloudSdPlayView.handleSDStartVideo(device);
            }
        });
    }
}

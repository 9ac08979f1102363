/*
 * Binds each DataStore entry to a device card in a RecyclerView, showing its name, new-record
 * badge, online state and cached screenshot, and wires the card's buttons to playback, settings,
 * record-list, message and sharing screens. Cards for shared devices hide the message, share and
 * settings controls, while owned devices show them. Before playback or settings, the device's
 * product mode is looked up by cid in a local Cb_table cache. On a miss it is fetched through
 * SettingModel.getDeviceBaseInfo, inserted, and then used. The SQLite helper and database are
 * opened lazily by the first click and kept in fields that every listener and subscriber shares.
 */
package com.taltemex.freecam.velravik.main;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceBaseInfo;
import com.lordario.SLog;
import com.taltemex.freecam.datamodel.NewSPData;
import com.taltemex.freecam.R;
import com.taltemex.freecam.base.LsvtApplication;
import com.taltemex.freecam.constant.AchieveType;
import com.taltemex.freecam.constant.VideoDataType;
import com.taltemex.freecam.velravik.device.SDrecord.SDShowRecordListActivity;
import com.taltemex.freecam.velravik.device.play.PlayVideoActivity;
import com.taltemex.freecam.velravik.device.play.share.ShareDeviceActivity;
import com.taltemex.freecam.velravik.device.play.share.model.FriendInfo;
import com.taltemex.freecam.velravik.device.record.RecordListActivity;
import com.taltemex.freecam.velravik.device.record.SDRecordListActivity;
import com.taltemex.freecam.velravik.device.tempSetPlay.TempSetPlayVideoActivity;
import com.taltemex.freecam.velravik.deviceset.DeviceSetActivity;
import com.taltemex.freecam.velravik.deviceset.model.SettingModel;
import com.taltemex.freecam.velravik.message.device.DeviceMessageActivity;
import com.taltemex.freecam.velravik.personalcenter.cloud.model.DeviceCloudInfo;
import com.taltemex.freecam.velravik.until.CloudHelper;
import com.taltemex.freecam.databinding.ItemVelravikDevBinding;
import com.taltemex.freecam.datamodel.SQLiteData;
import com.taltemex.freecam.datamodel.sqlite.SQLiteDatabaseHelper;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MainUIAdapter extends RecyclerView.Adapter<MainUIAdapter.ViewHolder> {

    private SettingModel model;                 //Setting设置默认业务.
    private DeviceBaseInfo baseInfo;            //设备基本信息
    private MainUIContract.Presenter presenter; //主页Presenter

    /**
     * Backing list indexed by adapter position; setDevice only swaps the reference, so the caller
     * has to notify the adapter itself.
     */
    private List<DataStore> mDatas;
    /**
     * Static, so it is shared by all adapter instances; each bind that decodes a screenshot
     * overwrites it with that card's bitmap.
     */
    public static Bitmap bitmap;
    private Context mContext;

    /**
     * Recreated on every showRecordView call; its Rx callbacks cancel whichever dialog the field
     * holds at that time.
     */
    private Dialog loadDialog;                  //加载Dialog

    private SQLiteDatabaseHelper SQLiteHelp; //本地缓存设备ID与设备型号的数据库
    /**
     * Writable database from SQLiteHelp, reopened on each click; the Rx subscribers use this field
     * later to insert into Cb_table.
     */
    private SQLiteDatabase db;
    /**
     * Product mode and cid read from the most recent Cb_table cache hit in a play listener.
     */
    private String sql_Type;
    private String sql_Id;

    /**
     * Uptime in milliseconds of the last shared-device playback opened after a network lookup; it
     * feeds the 3000 ms gate there.
     */
    private long lastonclickTime = 0;

    /**
     * Static adapter position of the card whose play button was clicked last; stays -1 until the
     * first such click.
     */
    public static int mainPosition = -1;

    /**
     * Does not call notifyDataSetChanged; getItemCount and onBindViewHolder read the new list from
     * then on.
     */
    public void setDevice(List<DataStore> devices) {
        this.mDatas = devices;
    }

    /**
     * Returns the field itself, so changes to the list are seen by the adapter.
     */
    public List<DataStore> getDevice() {
        return this.mDatas;
    }

    /**
     * The model is the only source of device base info for cache misses; the presenter is not
     * created here.
     */
    public MainUIAdapter(Context mContext, List<DataStore> devices, SettingModel model) {
        this.mContext = mContext;
        this.mDatas = devices;
        this.model = model;
    }

    @Override
    public MainUIAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A new MainUIPresenter replaces the field each time a view holder is created.
        presenter = new MainUIPresenter(mContext);
        //通过DataBindingUtil设置布局文件，自动生成一个 xxxxxBinding 类 --> ItemVelravikDevBinding
        ItemVelravikDevBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.item_velravik_dev, parent, false);
        return new MainUIAdapter.ViewHolder(binding);
    }

    /**
     * Returns the bitmap decoded from the stream opened on the given file path, or null when the
     * file cannot be opened or read (FileNotFoundException is an IOException) or when the decoder
     * cannot read it.
     */
    public Bitmap getLoacalBitmap(String url) {
        Bitmap bm = null;
        try {
            FileInputStream fis = new FileInputStream(url);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            options.inSampleSize = 4;
            bm = BitmapFactory.decodeFile(url, options);
            bm= BitmapFactory.decodeStream(fis);
            fis.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bm;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        SLog.e("position--------------" + position);

        final DataStore dataStore = mDatas.get(position);

        // One-element array so the anonymous subscribers below can store the fetched product mode;
        // captured locals must be effectively final.
        final String[] produceType = new String[1];
        final int devType = dataStore.getType();
        holder.getBinding().tvDevName.setText(dataStore.getName());

         String dataData = dataStore.getNewmsg();
        SLog.e("dataData-----------" + dataData);
        // Only the exact string "1" shows the badge; getNewmsg must not be null, since equals is
        // called on it.
        if (dataStore.getNewmsg().equals("1")) {
            holder.getBinding().ivNewRecord.setVisibility(View.VISIBLE);
        } else {
            holder.getBinding().ivNewRecord.setVisibility(View.GONE);
        }

        SLog.e("设备昵称是-------------" + dataStore.getName());
        // Screenshot paths are stored per device, keyed by cid; the "" default means no screenshot
        // was saved.
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("screenshot", Context.MODE_PRIVATE);
        String screenshot = sharedPreferences.getString(dataStore.getCid(), "");
        SLog.e("screenshot---------------- " + screenshot);

        if (devType == NewSPData.shareType_share) {

            holder.getBinding().ivVideoShare.setVisibility(View.VISIBLE);
            holder.getBinding().ivVideoShare.setImageResource(R.drawable.ico_video_share);
            holder.getBinding().btnDeviceMsg.setVisibility(View.INVISIBLE);
            holder.getBinding().tvDeviceMsg.setVisibility(View.INVISIBLE);
            holder.getBinding().btnDeviceShare.setVisibility(View.INVISIBLE);
            holder.getBinding().tvDeviceShare.setVisibility(View.INVISIBLE);
            holder.getBinding().btnDevSet.setVisibility(View.INVISIBLE);
            holder.getBinding().tvDevSet.setVisibility(View.INVISIBLE);

            // Playback for a shared device is opened with device_num "2", as opposed to "1" for
            // owned devices.
            holder.getBinding().rlPlayVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Lazy creation, so the helper is built only once per adapter, on the first
                    // click that needs it.
                    if (SQLiteHelp == null) SQLiteHelp = new SQLiteDatabaseHelper(mContext, "Camb.db", null, SQLiteData.SQLVERSION);
                    db = SQLiteHelp.getWritableDatabase();

                    // Probe query: if reading Cb_table throws, for example because the table does
                    // not exist, the table is created so the keyed query below can run.
                    try {
                        Cursor cursor = db.rawQuery("select * from Cb_table", null);
                        cursor.close();
                    } catch (Exception e) {
                        db.execSQL("create table if not exists Cb_table(_id integer primary Key autoincrement, id_name text, type text)");
                    }
                    // Looks up the cached product mode for this cid; only the first matching row
                    // is used.
                    Cursor cursor = db.query("Cb_table", new String[]{"type", "id_name"}, "id_name=?", new String[]{dataStore.getCid()}, null, null, null);
                    if (cursor.moveToNext()) {
                        sql_Type = cursor.getString(cursor.getColumnIndex("type"));
                        sql_Id = cursor.getString(cursor.getColumnIndex("id_name"));
                        showSharePlayVideoView(sql_Id, "2", sql_Type);
                    } else {
                        // Cache miss: the info is observed on the main thread, and onNext stores
                        // the cid and product mode and then opens playback. onError and
                        // onCompleted do nothing, so on failure no screen opens.
                        model.getDeviceBaseInfo(dataStore.getCid())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Subscriber<DeviceBaseInfo>() {
                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }

                                    @Override
                                    public void onNext(DeviceBaseInfo deviceBaseInfo) {
                                        baseInfo = deviceBaseInfo;
                                        produceType[0] = baseInfo.getProductMode().toString();
                                        ContentValues contentValues = new ContentValues();
                                        contentValues.put("id_name", dataStore.getCid());
                                        contentValues.put("type", produceType[0]);
                                        db.insert("Cb_table", null, contentValues);

                                        // Gate on uptime: with lastonclickTime 10000 and a
                                        // response at 12000, the gap is 2000, so nothing opens; a
                                        // response at 13500 gives 3500 > 3000, which opens
                                        // playback and sets lastonclickTime to 13500.
                                        long time = SystemClock.uptimeMillis();
                                        if (time - lastonclickTime > 3000) {
                                            lastonclickTime = time;
                                            showSharePlayVideoView(dataStore.getCid(), "2", produceType[0]);
                                        }


                                    }
                                });
                    }
                    // Safe to close here because the subscriber runs later and reads the db field,
                    // not this cursor.
                    cursor.close();
                    // Recorded on every click, whether playback opened from the cache, from the
                    // network, or not at all.
                    mainPosition = position;
                }
            });

            // Clears the stored new-message flag for this cid in the per-account table, then opens
            // the SD record list for a shared device.
            holder.getBinding().btnDeviceRecord.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (SQLiteHelp == null) SQLiteHelp = new SQLiteDatabaseHelper(mContext, "Camb.db", null, SQLiteData.SQLVERSION);
                    db = SQLiteHelp.getWritableDatabase();

                    String UserAccount = LsvtApplication.getContext().getSharedPreferences("user_data", Context.MODE_PRIVATE).getString("account", "");
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("newmsg", "0");

                    // Table name is built from the saved account; for an account "abc" it is
                    // "[IDabc]", and the brackets quote the identifier in SQLite.
                    db.update("[ID" + UserAccount + "]", contentValues, "cid=?", new String[]{dataStore.getCid()});

                    showShareRecordView(dataStore);
                }
            });

            // Opens the same list as the record button, without clearing the new-message flag.
            holder.getBinding().tvDeviceRecord.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    showShareRecordView(dataStore);
                }
            });


        } else if (devType == NewSPData.shareType_mine) {
            // Owned device: settings, share and message controls are shown, and the shared-video
            // marker is hidden.
            holder.getBinding().btnDevSet.setVisibility(View.VISIBLE);
            holder.getBinding().tvDevSet.setVisibility(View.VISIBLE);

            holder.getBinding().ivVideoShare.setVisibility(View.GONE);
            holder.getBinding().btnDeviceShare.setVisibility(View.VISIBLE);
            holder.getBinding().tvDeviceShare.setVisibility(View.VISIBLE);
            holder.getBinding().btnDeviceMsg.setVisibility(View.VISIBLE);
            holder.getBinding().tvDeviceMsg.setVisibility(View.VISIBLE);
            //播放实时视频按钮
            holder.getBinding().rlPlayVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (SQLiteHelp == null) SQLiteHelp = new SQLiteDatabaseHelper(mContext, "Camb.db", null, SQLiteData.SQLVERSION);
                    db = SQLiteHelp.getWritableDatabase();

                    try {
                        Cursor cursor = db.rawQuery("select * from Cb_table", null);
                        cursor.close();
                    } catch (Exception e) {
                        db.execSQL("create table if not exists Cb_table(_id integer primary Key autoincrement, id_name text, type text)");
                    }
                    Cursor cursor = db.query("Cb_table", new String[]{"type", "id_name"}, "id_name=?", new String[]{dataStore.getCid()}, null, null, null);
                    if (cursor.moveToNext()) {
                        sql_Type = cursor.getString(cursor.getColumnIndex("type"));
                        sql_Id = cursor.getString(cursor.getColumnIndex("id_name"));
                        // Cache hit for an owned device: playback opens at once with device_num
                        // "1".
                        showPlayVideoView(sql_Id, "1", sql_Type);
                    } else {
                        model.getDeviceBaseInfo(dataStore.getCid())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Subscriber<DeviceBaseInfo>() {
                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }

                                    @Override
                                    public void onNext(DeviceBaseInfo deviceBaseInfo) {
                                        baseInfo = deviceBaseInfo;
                                        produceType[0] = baseInfo.getProductMode().toString();
                                        ContentValues contentValues = new ContentValues();
                                        contentValues.put("id_name", dataStore.getCid());
                                        contentValues.put("type", produceType[0]);
                                        db.insert("Cb_table", null, contentValues);
                                        // Unlike the shared branch, playback after a network
                                        // lookup here has no 3000 ms gate.
                                        showPlayVideoView(dataStore.getCid(), "1", produceType[0]);

                                    }
                                });
                    }
                    cursor.close();
                    mainPosition = position;
                }
            });

            //设备设置页面按钮
            holder.getBinding().btnDevSet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Settings use the same cache lookup; only the cid is passed on, but a miss
                    // still fetches and stores the product mode before DeviceSetActivity opens.
                    if (SQLiteHelp == null) SQLiteHelp = new SQLiteDatabaseHelper(mContext, "Camb.db", null, SQLiteData.SQLVERSION);
                    db = SQLiteHelp.getWritableDatabase();

                    try {
                        Cursor cursor = db.rawQuery("select * from Cb_table", null);
                        cursor.close();
                    } catch (Exception e) {
                        db.execSQL("create table if not exists Cb_table(_id integer primary Key autoincrement, id_name text, type text)");
                    }
                    Cursor cursor = db.query("Cb_table", new String[]{"type", "id_name"}, "id_name=?", new String[]{dataStore.getCid()}, null, null, null);
                    if (cursor.moveToNext()) {
                        // The cached id_name equals dataStore.getCid(), because the query filtered
                        // on it.
                        String devSet_Id = cursor.getString(cursor.getColumnIndex("id_name"));
                        Intent intent = new Intent(mContext, DeviceSetActivity.class);
                        intent.putExtra("device_id", devSet_Id);
                        mContext.startActivity(intent);
                    } else {
                        model.getDeviceBaseInfo(dataStore.getCid())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Subscriber<DeviceBaseInfo>() {
                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }

                                    @Override
                                    public void onNext(DeviceBaseInfo deviceBaseInfo) {
                                        baseInfo = deviceBaseInfo;
                                        produceType[0] = baseInfo.getProductMode().toString();
                                        ContentValues contentValues = new ContentValues();
                                        contentValues.put("id_name", dataStore.getCid());
                                        contentValues.put("type", produceType[0]);
                                        db.insert("Cb_table", null, contentValues);
                                        Intent intent = new Intent(mContext, DeviceSetActivity.class);
                                        intent.putExtra("device_id", dataStore.getCid());
                                        mContext.startActivity(intent);
                                    }
                                });
                    }
                    cursor.close();
                }
            });


            //设备录像列表页面按钮
            holder.getBinding().btnDeviceRecord.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Same flag reset as for shared devices, but this branch goes through the
                    // cloud check in showRecordView and hides the badge at once.
                    if (SQLiteHelp == null) SQLiteHelp = new SQLiteDatabaseHelper(mContext, "Camb.db", null, SQLiteData.SQLVERSION);
                    db = SQLiteHelp.getWritableDatabase();

                    String UserAccount = LsvtApplication.getContext().getSharedPreferences("user_data", Context.MODE_PRIVATE).getString("account", "");
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("newmsg", "0");

                    db.update("[ID" + UserAccount + "]", contentValues, "cid=?", new String[]{dataStore.getCid()});

                    showRecordView(dataStore);
                    holder.getBinding().ivNewRecord.setVisibility(View.GONE);

                }
            });


            //设备录像列表页面
            holder.getBinding().tvDeviceRecord.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Opens the record flow without clearing the stored flag or hiding the badge.
                    showRecordView(dataStore);
                }
            });


            //设备消息按钮
            holder.getBinding().btnDeviceMsg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Message button and label both open the message screen for this cid.
                    DeviceMessageActivity.startActivity(mContext, dataStore.getCid());
                }
            });

            //设备消息页面
            holder.getBinding().tvDeviceMsg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DeviceMessageActivity.startActivity(mContext, dataStore.getCid());
                }
            });

        }

        // An offline device: the pause icon is hidden and the placeholder colour is
        // used in place of the screenshot.
        if (dataStore.getState() == NewSPData.offlineType) {
            holder.getBinding().ivPause.setVisibility(View.GONE);
            holder.getBinding().tvOffline.setVisibility(View.VISIBLE);
            // Clears any screenshot a reused holder still shows, so the placeholder colour is
            // visible.
            holder.getBinding().ivImageview.setImageDrawable(null);


            holder.getBinding().ivImageview.setBackgroundResource(R.color.bt_color_primary_dark);


        } else {

            // No stored path: only the background is set to the placeholder colour.
            if (screenshot.equals("")) {
                holder.getBinding().ivImageview.setBackgroundResource(R.color.bt_color_primary_dark);

            } else {
                // An OutOfMemoryError while decoding is caught and printed, leaving the image view
                // as it was.
                try {
                    bitmap = getLoacalBitmap(screenshot);

                    // The drawable wraps whatever getLoacalBitmap returned, which is null when the
                    // file could not be read.
                    holder.getBinding().ivImageview.setImageDrawable(new BitmapDrawable(bitmap));
                    
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                }

            }
            // Online cards show the pause overlay and hide the offline label, the reverse of the
            // offline case.
            holder.getBinding().ivPause.setVisibility(View.VISIBLE);
            holder.getBinding().tvOffline.setVisibility(View.GONE);

        }
        //分享设备按钮.
        holder.getBinding().btnDeviceShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Share listeners are set for every device type, though the share controls are
                // hidden on shared-device cards; the friend list starts empty.
                ShareDeviceActivity.startActivity(mContext, dataStore.getCid(), new ArrayList<FriendInfo>());
            }
        });
        //分享设备页面
        holder.getBinding().tvDeviceShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShareDeviceActivity.startActivity(mContext, dataStore.getCid(), new ArrayList<FriendInfo>());
            }
        });

    }



    private String getDeviceType(String cid) {

        final String[] produceType = new String[1];
        model.getDeviceBaseInfo(cid).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DeviceBaseInfo>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(DeviceBaseInfo deviceBaseInfo) {
                        baseInfo = deviceBaseInfo;
                        produceType[0] = baseInfo.getProductMode().toString();
                    }
                });
        return produceType[0];
    }
    /**
     * Two exact product-mode strings select TempSetPlayVideoActivity and every other value selects
     * PlayVideoActivity; id and num go in as the "device_id" and "device_num" extras, and type
     * must not be null.
     */
    private void showPlayVideoView(String id, String num, String type) {
        if (type.equals("C290i_test") || type.equals("C290i")) {
            Intent intent = new Intent(mContext, TempSetPlayVideoActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("device_id", id);
            bundle.putSerializable("device_num", num);
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        } else {
            Intent intent = new Intent(mContext, PlayVideoActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("device_id", id);
            bundle.putSerializable("device_num", num);
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        }
    }

    /**
     * Same routing as showPlayVideoView; the callers in this adapter pass num "2".
     */
    private void showSharePlayVideoView(String id, String num, String type) {
        if (type.equals("C290i_test") || type.equals("C290i")) {
            Intent intent = new Intent(mContext, TempSetPlayVideoActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("device_id", id);
            bundle.putSerializable("device_num", num);
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        } else {
            Intent intent = new Intent(mContext, PlayVideoActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("device_id", id);
            bundle.putSerializable("device_num", num);
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        }
    }

    /**
     * The dialog ignores Back but closes on an outside touch. The cid is matched against
     * MainUIActivity.newDeviceList, and each match starts a server-only cloud-info request on the
     * io thread. Opened or near-expiry cloud storage leads to the cloud record list, and any other
     * state leads to the SD-card list. With no match, no request starts and the dialog stays until
     * touched outside.
     */
    private void showRecordView(final DataStore dataStore) {

        AlertDialog.Builder ab = new AlertDialog.Builder(mContext, R.style.AlertDialog);
        View view = View.inflate(mContext, R.layout.dialog_loading, null);
        //设置自定义布局
        ab.setView(view);
        //创建加载Dialog
        loadDialog = ab.setCancelable(false).create();
        //点击屏幕外部时取消Dialog
        loadDialog.setCanceledOnTouchOutside(true);
        loadDialog.show();

        Device device = new Device();
        // The loop does not stop at a match, so duplicate ids in newDeviceList would each start
        // their own request.
        for (int i = 0; i < MainUIActivity.newDeviceList.size(); i++) {
            if (dataStore.getCid().equals(MainUIActivity.newDeviceList.get(i).getDeviceId())) {
                device = MainUIActivity.newDeviceList.get(i);
                CloudHelper.getCloudInfoByDevice(device, AchieveType.SERVER_ONLY)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<DeviceCloudInfo>() {
                            @Override
                            public void call(DeviceCloudInfo deviceCloudInfo) {
                                // A null cloud info leaves the loading dialog showing, since only
                                // a non-null result or an error cancels it.
                                if (deviceCloudInfo != null) {
                                    loadDialog.cancel();
                                    // OPENED_NORMAL falls through to NEAR_EXPIRE, so both states
                                    // list recordings from the cloud.
                                    switch (deviceCloudInfo.getCloudState()) {
                                        case OPENED_NORMAL:
                                        case NEAR_EXPIRE:
                                        {
                                            // 通过云存储获取录像
                                            Intent intent = new Intent(mContext, RecordListActivity.class);
                                            Bundle bundle = new Bundle();
                                            bundle.putSerializable("device_id", dataStore.getCid());
                                            bundle.putSerializable("data_type", VideoDataType.CLOUD);
                                            intent.putExtras(bundle);
                                            mContext.startActivity(intent);
                                            break;
                                        }
                                        // Every other cloud state lists recordings from the SD
                                        // card.
                                        default: {
                                            // 通过SD卡获取录像
                                            SDRecordListActivity.startActivity(mContext, dataStore.getCid(), VideoDataType.DISK);
                                            break;
                                        }
                                    }
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // On error the dialog closes and no record list is opened.
                                loadDialog.cancel();
                            }
                        });
            }
        }

    }

    /**
     * Shared devices skip the cloud check and always list recordings from the disk source.
     */
    private void showShareRecordView(DataStore dataStore) {

        Intent intent = new Intent(mContext, SDShowRecordListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("device_id", dataStore.getCid());
        bundle.putSerializable("data_type", VideoDataType.DISK);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        // Reads the current list, so mDatas must not be null once the adapter is attached.
        return mDatas.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so RecyclerView reuses a holder only for the same
        // position.
        return position;
    }

    //自定义ViewHolder继承自RecyclerView.ViewHolder，
    //持有条目布局的Binding，通过它访问各个View
    // ViewHolder类
    class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Generated binding for item_velravik_dev; every view the adapter changes is reached
         * through it.
         */
        private ItemVelravikDevBinding binding;

        public ViewHolder(ItemVelravikDevBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public ItemVelravikDevBinding getBinding() {
            return binding;
        }
    }

}

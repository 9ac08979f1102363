package com.taltemex.freecam.notifycation;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.velravik.firmupgrade.entity.DevFirmwaveInfo;
import com.taltemex.freecam.cache.DeviceCache;
import com.velravik.sdk.platform.cache.DeviceDao;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.sdk.platform.message.system.SdkBaseSysMsg;
import com.velravik.sdk.platform.message.system.SdkPaySysMsg;
import com.velravik.sdk.platform.message.system.SdkShareSysMsg;
import com.lordario.SLog;
import com.taltemex.freecam.R;
import com.taltemex.freecam.base.LsvtApplication;
import com.taltemex.freecam.constant.VideoDataType;
import com.taltemex.freecam.velravik.device.play.PlayVideoActivity;
import com.taltemex.freecam.velravik.device.record.RecordListActivity;
import com.taltemex.freecam.velravik.deviceset.model.SettingModel;
import com.taltemex.freecam.velravik.deviceset.model.SettingModelImpl;
import com.taltemex.freecam.velravik.message.device.model.WarningMessageType;
import com.taltemex.freecam.velravik.message.system.SystemMessageActivity;
import com.taltemex.freecam.velravik.message.system.SystemMessagePresenter;
import com.taltemex.freecam.datamodel.CompareVersion;
import com.taltemex.freecam.datamodel.NewSQliteData;
import com.taltemex.freecam.datamodel.sqlite.SQLiteDatabaseHelper;
import com.taltemex.freecam.introduction.GlobalPrefs;
import com.taltemex.freecam.start.StartActivity;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class NotificationManager {

    private static volatile NotificationManager mInstance;

    private NotificationManager() {
    }

    public static NotificationManager getInstance() {
        if (null == mInstance) {
            synchronized (NotificationManager.class) {
                if (null == mInstance) {
                    mInstance = new NotificationManager();
                }
            }
        }
        return mInstance;
    }

    private static final int NORMAL_PUSH_MSG_ID = 1001;
    private static final int SMOKE_PUSH_MSG_ID = 1002;
    private static final int DOOR_PUSH_MSG_ID = 1003;
    private static final int SYS_SHARE_MSG_ID = 1004;
    private static final int SYS_PAY_MSG_ID = 1005;
    private SQLiteDatabaseHelper SQLiteHelp;
    private SQLiteDatabase db;
    String currentVersion;//当前使用设备版本
    final String CHANNEL_ID = "channel_id_1";
    final String CHANNEL_NAME = "channel_name_1";
    final String CHANNEL_ID_TWO = "channel_id_2";
    final String CHANNEL_NAME_TWO = "channel_name_2";
    String lowCurrentVersion = "1.08.01";//固件版本分界，不高于此版本时跳转录像列表

    public void notifyAlarmMsg(final PushMsg msg) {
        //加载当前设备固件版本
        currentVersion = null;
        loadFirmwaveVersion(msg.getAlarmDeviceId());
        // The 1000 ms delay gives the asynchronous firmware lookup a chance to set currentVersion;
        // if it is still empty, a second lookup is started but the notification is shown right
        // away, so the version is usually not ready and the tap opens PlayVideoActivity.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (currentVersion != null && !"".equals(currentVersion)) {
                    showAlarmMsgNotification(msg);
                } else {
                    loadFirmwaveVersion(msg.getAlarmDeviceId());
                    showAlarmMsgNotification(msg);
                }
            }
        }, 1000);
    }

    public void notifySysMsg(SdkBaseSysMsg msg) {
        showSysMsgNotification(msg);
    }

    public void showAlarmMsgNotification(PushMsg msg) {
        SharedPreferences pl = LsvtApplication.getContext().getSharedPreferences("user_data", Context.MODE_PRIVATE);
        String UserAccount = pl.getString("account", "");
        SQLiteHelp = new SQLiteDatabaseHelper(LsvtApplication.getContext(), "Camb.db", null, NewSQliteData.SQLVERSION);
        db = SQLiteHelp.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("newmsg", "1");
        // Marks the device row as having a new message; the table name is built from the saved
        // account, so an empty account targets the table "[ID]".
        db.update("[ID" + UserAccount + "]", contentValues, "cid=?", new String[]{msg.getAlarmDeviceId()});
        db.close();
        String closeAlarmDeviceID = GlobalPrefs.getPreferences(LsvtApplication.mContext).getCloseAlarmDeviceId();

        // A plain substring test: any stored id that contains this device id, or an empty device
        // id, suppresses the notification, while the database flag above is still set.
        if (!closeAlarmDeviceID.contains(msg.getAlarmDeviceId())) {
            android.app.NotificationManager nm = (android.app.NotificationManager) LsvtApplication.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationCompat.Builder builder;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                //新版本
                NotificationChannel mChannel;
                // Creating a channel that already exists is allowed and only updates its name and
                // description, so calling this on every alarm does no harm.
                mChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, android.app.NotificationManager.IMPORTANCE_HIGH);
                mChannel.setDescription("渠道解释说明");
                nm.createNotificationChannel(mChannel);
                // The empty channel id given here is replaced by setChannelId below; without that
                // call the notification would not show on API 26 and above.
                builder = new NotificationCompat.Builder(LsvtApplication.getContext(), "");
                builder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
                builder.setPriority(NotificationCompat.PRIORITY_MAX); //通知在通知栏显示的优先级
                builder.setChannelId(CHANNEL_ID);
                builder.setAutoCancel(true);
                int stringRes = WarningMessageType
                        .getWarningMessageType(msg)
                        .getRInt();
                builder.setContentTitle(LsvtApplication.getContext().getString(stringRes));
                Device dev = DeviceCache.getInstance().getDevice(msg.getAlarmDeviceId());
                String contentString = "";
                // Title text falls back in order: cached alias, cached device id, stored name from
                // DeviceDao, and finally the device id carried in the message.
                if (dev != null) {
                    if (dev.getAlias() != null) {
                        contentString = dev.getAlias();
                    } else {
                        contentString = dev.getDeviceId();
                    }
                } else {
                    if (DeviceDao.getInstance().findDeviceById(msg.getAlarmDeviceId()) != null) {
                        contentString = DeviceDao.getInstance().findDeviceById(msg.getAlarmDeviceId()).getLikename();
                    } else {
                        contentString = msg.getDeviceId();
                    }
                }
                builder.setContentText(contentString);
                builder.setTicker(LsvtApplication.getContext().getString(stringRes));
                builder.setSmallIcon(R.drawable.messages_unknown);
                Intent msgIntent = new Intent();

                // When the app is not in the recent task list, the tap goes through the launcher
                // entry so the app starts from scratch instead of opening a deep screen.
                if (!isAppRunning(LsvtApplication.getContext(), "com.taltemex.freecam")) {
                    msgIntent.setAction("android.intent.action.MAIN");
                    msgIntent.addCategory("android.intent.category.LAUNCHER");
                    msgIntent.setClass(LsvtApplication.getContext(), StartActivity.class);
                } else {
                    if (currentVersion != null && !"".equals(currentVersion)) {
                        // compareVersion is read as -1 for lower and 0 for equal, so firmware at
                        // or below lowCurrentVersion, for example "1.08.01" or "1.07.09", opens
                        // the cloud record list; any other result opens live play.
                        int resultVersion = CompareVersion.compareVersion(currentVersion, lowCurrentVersion); //比对当前设备固件版本
                        if ((resultVersion == -1) || (resultVersion == 0)) {
                            msgIntent.setAction("velravik.video.pushmsg");
                            msgIntent.putExtra("device_id", msg.getAlarmDeviceId());
                            msgIntent.putExtra("alarm_time", msg.getCreateTime());//alarm_time
                            msgIntent.putExtra("data_type", VideoDataType.CLOUD);
                            msgIntent.putExtra("device_num", "1");
                            msgIntent.setClass(LsvtApplication.getContext(), RecordListActivity.class);
                        } else {
                            msgIntent.setAction("velravik.video.pushmsg");
                            msgIntent.putExtra("device_id", msg.getAlarmDeviceId());
                            msgIntent.putExtra("device_num", "1");
                            msgIntent.setClass(LsvtApplication.getContext(), PlayVideoActivity.class);
                        }
                    } else {
                        msgIntent.setAction("velravik.video.pushmsg");
                        msgIntent.putExtra("device_id", msg.getAlarmDeviceId());
                        msgIntent.putExtra("device_num", "1");
                        msgIntent.setClass(LsvtApplication.getContext(), PlayVideoActivity.class);
                    }
                }

                // NEW_TASK is required because the intent is started from outside an activity;
                // CLEAR_TOP removes any copy of the target activity already on the stack.
                msgIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // The request code matches the notification id, so each kind of alarm has its own
                // PendingIntent and a newer alarm only updates the extras of its own kind.
                builder.setContentIntent(PendingIntent.getActivity(LsvtApplication.getContext(), generatePushMsgNotifyId(msg.getMsgType()), msgIntent, PendingIntent.FLAG_UPDATE_CURRENT));

                Notification nf = builder.build();
                nf.defaults = Notification.DEFAULT_ALL;
                // The notification id depends only on the message type, so a new alarm of the same
                // kind replaces the previous one instead of stacking.
                nm.notify(generatePushMsgNotifyId(msg.getMsgType()), nf);
            } else {
                //老版本
                builder = new NotificationCompat.Builder(LsvtApplication.getContext());
                int stringRes = WarningMessageType
                        .getWarningMessageType(msg)
                        .getRInt();
                builder.setContentTitle(LsvtApplication.getContext().getString(stringRes));
                builder.setAutoCancel(true);//点击后自动取消通知

                Device dev = DeviceCache.getInstance().getDevice(msg.getAlarmDeviceId());
                String contentString = "";
                if (dev != null) {
                    if (dev.getAlias() != null) {
                        contentString = dev.getAlias();
                    } else {
                        contentString = dev.getDeviceId();
                    }
                } else {
                    if (DeviceDao.getInstance().findDeviceById(msg.getAlarmDeviceId()) != null) {
                        contentString = DeviceDao.getInstance().findDeviceById(msg.getAlarmDeviceId()).getLikename();
                    } else {
                        contentString = msg.getDeviceId();
                    }
                }
                builder.setContentText(contentString);
                builder.setTicker(LsvtApplication.getContext().getString(stringRes));
                builder.setSmallIcon(R.drawable.messages_unknown);
                Intent msgIntent = new Intent();
                if (!isAppRunning(LsvtApplication.getContext(), "com.taltemex.freecam")) {
                    msgIntent.setAction("android.intent.action.MAIN");
                    msgIntent.addCategory("android.intent.category.LAUNCHER");
                    msgIntent.setClass(LsvtApplication.getContext(), StartActivity.class);
                } else {
                    if (currentVersion != null && !"".equals(currentVersion)) {
                        int resultVersion = CompareVersion.compareVersion(currentVersion, lowCurrentVersion); //比对当前设备固件版本
                        if ((resultVersion == -1) || (resultVersion == 0)) {
                            msgIntent.setAction("velravik.video.pushmsg");
                            msgIntent.putExtra("device_id", msg.getAlarmDeviceId());
                            msgIntent.putExtra("alarm_time", msg.getCreateTime());//alarm_time
                            msgIntent.putExtra("data_type", VideoDataType.CLOUD);
                            msgIntent.putExtra("device_num", "1");
                            msgIntent.setClass(LsvtApplication.getContext(), RecordListActivity.class);
                        } else {
                            msgIntent.setAction("velravik.video.pushmsg");
                            msgIntent.putExtra("device_id", msg.getAlarmDeviceId());
                            msgIntent.putExtra("device_num", "1");
                            msgIntent.setClass(LsvtApplication.getContext(), PlayVideoActivity.class);
                        }
                    } else {
                        msgIntent.setAction("velravik.video.pushmsg");
                        msgIntent.putExtra("device_id", msg.getAlarmDeviceId());
                        msgIntent.putExtra("device_num", "1");
                        msgIntent.setClass(LsvtApplication.getContext(), PlayVideoActivity.class);
                    }
                }
                msgIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                builder.setContentIntent(PendingIntent.getActivity(LsvtApplication.getContext(), generatePushMsgNotifyId(msg.getMsgType()), msgIntent, PendingIntent.FLAG_UPDATE_CURRENT));
                Notification nf = builder.build();
                nf.defaults = Notification.DEFAULT_ALL;
                nm.notify(generatePushMsgNotifyId(msg.getMsgType()), nf);
            }
        }

    }

    public void showSysMsgNotification(SdkBaseSysMsg msg) {
        android.app.NotificationManager nm = (android.app.NotificationManager) LsvtApplication.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID_TWO, CHANNEL_NAME_TWO, android.app.NotificationManager.IMPORTANCE_HIGH);
            mChannel.setDescription(CHANNEL_NAME_TWO);
            mChannel.enableLights(true);
            mChannel.enableVibration(true);
            // The pattern alternates off and on times in milliseconds, starting with a 100 ms
            // wait.
            mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            mChannel.setShowBadge(false);
            nm.createNotificationChannel(mChannel);
            builder = new NotificationCompat.Builder(LsvtApplication.getContext(), CHANNEL_ID_TWO);
            builder.setChannelId(CHANNEL_ID_TWO);
            builder.setAutoCancel(true);
            // 设置通知消息标题
            builder.setContentTitle(LsvtApplication.getContext().getString(R.string.system_message));
            // 设置通知内容
            String content = SystemMessagePresenter.messageContent(msg);
            builder.setContentText(content);
            //设置小图标
            builder.setSmallIcon(R.drawable.messages_unknown);
            //设置跑马灯效果
            builder.setTicker(content);
            Intent msgIntent = new Intent();
            // The action set on msgIntent here is never used; the PendingIntent below always opens
            // SystemMessageActivity.
            if (!isAppRunning(LsvtApplication.getContext(), "com.taltemex.freecam")) {
                msgIntent.setAction("android.intent.action.MAIN");
            } else {
                msgIntent.setAction("velravik.video.sysmsg");
            }

            PendingIntent intent = PendingIntent.getActivity(LsvtApplication.getContext(), 0, new Intent(LsvtApplication.getContext(), SystemMessageActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(intent);
            Notification nf = builder.build();
            nf.defaults = Notification.DEFAULT_ALL;
            // Only share and pay messages are posted; any other system message type is built but
            // never shown.
            if (msg instanceof SdkShareSysMsg) {
                nm.notify(SYS_SHARE_MSG_ID, nf);
            } else if (msg instanceof SdkPaySysMsg) {
                nm.notify(SYS_PAY_MSG_ID, nf);
            }
        } else {
            builder = new NotificationCompat.Builder(LsvtApplication.getContext());
            builder.setAutoCancel(true);
            builder.setContentTitle(LsvtApplication.getContext().getString(R.string.system_message));
            String content = SystemMessagePresenter.messageContent(msg);
            builder.setContentText(content);
            //设置小图标
            builder.setSmallIcon(R.drawable.messages_unknown);
            //设置跑马灯效果
            builder.setTicker(content);
            Intent msgIntent = new Intent();
            if (!isAppRunning(LsvtApplication.getContext(), "com.taltemex.freecam")) {
                msgIntent.setAction("android.intent.action.MAIN");
            } else {
                msgIntent.setAction("velravik.video.sysmsg");
            }

            PendingIntent intent = PendingIntent.getActivity(LsvtApplication.getContext(), 0, new Intent(LsvtApplication.getContext(), SystemMessageActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);

            builder.setContentIntent(intent);
            Notification nf = builder.build();
            nf.defaults = Notification.DEFAULT_ALL;
            if (msg instanceof SdkShareSysMsg) {
                nm.notify(SYS_SHARE_MSG_ID, nf);
            } else if (msg instanceof SdkPaySysMsg) {
                nm.notify(SYS_PAY_MSG_ID, nf);
            }
        }

    }

    /**
     * Clears every notification the app has posted, alarm and system ones alike.
     */
    public void cancelAllNotifications() {
        android.app.NotificationManager android_notification = (android.app.NotificationManager) LsvtApplication.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        android_notification.cancelAll();
    }

    /**
     * 判断程序是否在运行
     */
    public boolean isAppRunning(Context context, String packageName) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // 获取正在运行的程序
        List<ActivityManager.RunningTaskInfo> taskInfos = activityManager.getRunningTasks(20);
        // 判断运行的程序中是否含有指定包名的程序
        if (taskInfos.isEmpty()) {
            return false;
        }
        if (taskInfos.get(0).topActivity.getPackageName().equals(packageName)) {

            return true;
        } else {
            for (ActivityManager.RunningTaskInfo info : taskInfos) {
                if (info.topActivity.getPackageName().equals(packageName)) {

                    return true;
                }
            }
            return false;
        }
    }

    /**
     * 判断是否应用被杀掉
     */
    private boolean isAppBeKilled(){
        // Treated as killed when the cached user has no alias but the last login record still says
        // it is logged in.
        return TextUtils.isEmpty(UserCache.getCache().getUser().getAlias())
                && UserCache.getCache().getLastestLoginUser().isLogin();
    }

    /**
     * Returns false if the process is missing from the list; any importance other than
     * IMPORTANCE_FOREGROUND counts as background.
     */
    public static boolean isOnBackRunning(Context context) {

        boolean isBack = false;
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningAppProcessInfo> appList = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : appList) {
            if (runningAppProcessInfo.processName.equals(context.getPackageName())) {
                if (runningAppProcessInfo.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND)
                    isBack = true;
                else
                    isBack = false;
                break;
            }
        }
        return isBack;
    }

    /**
     * Separate ids keep smoke and door alerts from replacing general alarms, and a new message of
     * one kind replaces only its own kind.
     */
    private int generatePushMsgNotifyId(PushMsgType type) {
        // 不同类型的消息通知等分开显示
        if (type == PushMsgType.SMOKE_DETECTOR) {
            return SMOKE_PUSH_MSG_ID;
        } else if (type == PushMsgType.DOOR_MAGNETIC_OPEN
                || type == PushMsgType.DOOR_MAGNETIC_CLOSE) {
            return DOOR_PUSH_MSG_ID;
        }

        return NORMAL_PUSH_MSG_ID;
    }

    /**
     * The result is written to the shared currentVersion field on the main thread, so concurrent
     * alarms from different devices can overwrite each other's version.
     */
    public void loadFirmwaveVersion(String cid) {
        SettingModel settingModel = new SettingModelImpl();
        settingModel.getDeviceFirmwaveVersion(cid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<DevFirmwaveInfo>>() {
                    @Override
                    public void call(List<DevFirmwaveInfo> devFirmwaveInfos) {
                        if (devFirmwaveInfos != null) {
                            if (devFirmwaveInfos.size() > 0) {
                                DevFirmwaveInfo mDevFirmwaveInfo = devFirmwaveInfos.get(0);
                                // These two return values are discarded; only the current version
                                // is kept.
                                mDevFirmwaveInfo.getNewestFirmwaveInfo().getRomVersion(); //最新版本
                                mDevFirmwaveInfo.getNewestFirmwaveInfo().getRomChangeLog(); //版本升级日志信息
                                currentVersion = mDevFirmwaveInfo.getCurrentFirmwaveInfo().getRomVersion();//当前版本
                                SLog.e("currentVersion" + "-----------" + (currentVersion));
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }


}

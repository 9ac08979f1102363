/*
 * Delivers push messages to the app, mostly through DanaPushService.deliver and once through the
 * Xiaomi client. It then checks what the Robolectric notification manager holds: each
 * notification's title and text and the intent a tap would start. alarm() builds alarm pushes and
 * invitation() builds share invitations, each with a fresh id from newId. The tap target depends
 * on the firmware set in annWithGarden and on the task list that topActivity sets up. The setup
 * methods therefore call topActivity after login, and a test changes it before a push to present
 * the app as backgrounded or gone.
 */
package com.taltemex.freecam.rec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.taltemex.freecam.R;
import com.taltemex.freecam.constant.VideoDataType;
import com.taltemex.freecam.start.StartActivity;
import com.taltemex.freecam.velravik.device.play.PlayVideoActivity;
import com.taltemex.freecam.velravik.device.record.RecordListActivity;
import com.taltemex.freecam.velravik.main.MainUIActivity;
import com.taltemex.freecam.velravik.message.system.SystemMessageActivity;
import com.velravik.push.utils.PushUtils;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;
import com.velravik.sdk.platform.constant.v3.message.ShareActionType;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.sdk.platform.message.system.SdkBaseSysMsg;
import com.velravik.sdk.platform.message.system.SdkPaySysMsg;
import com.velravik.sdk.platform.message.system.SdkShareSysMsg;
import com.velravik.sdk.platform.message.system.SdkSysMsgHandleStatus;
import com.velravik.sdk.platform.message.system.SdkSysMsgType;
import com.velravik.sdk.push.DanaPushService;

import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushMessage;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.Serializable;
import java.util.Collections;

/** Pushed messages through the Velravik channel. */
public class PushTest extends RecTestCase {

    /**
     * The application context. The notification manager's shadow is read through it, and so is the
     * activity manager's.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    /** Push message ids are unique, as the platform's are (the app drops a repeated id). */
    private static String newId() {
        // nanoTime keeps two ids made within one test different.
        return "m" + System.nanoTime();
    }

    private MainUIActivity annWithGarden(String firmware) {
        platform.addAccount("ann@example.com", "secret12");
        platform.bindCamera("ann@example.com", "CAM0001", "Garden", "C100", true);
        // The firmware is set both on the platform and on the camera fixture, the two places the
        // app can learn it from.
        platform.setDeviceFirmware("CAM0001", firmware);
        cameras.addCamera("CAM0001", firmware);
        MainUIActivity main = login("ann@example.com", "secret12");
        // Waiting for the Garden row ensures the device list is loaded before a push needs the
        // camera name that notifications show.
        row(main, "Garden");
        // Reports the app as foreground with its home screen on top.
        topActivity(main.getComponentName());
        return main;
    }

    /**
     * A second account with no cameras, logged in and reported on top.
     */
    private MainUIActivity bob() {
        platform.addAccount("bob@example.com", "secret34");
        MainUIActivity main = login("bob@example.com", "secret34");
        topActivity(main.getComponentName());
        return main;
    }

    /** The task list Android gives the app: its own screen on top, or another app's. */
    private void topActivity(ComponentName top) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = top;
        // The shadow activity manager then returns this single task as the running task list.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }

    private void push(String action, Serializable msg) {
        // deliver must accept the push, so a refused push fails here rather than in a later wait.
        assertTrue(DanaPushService.deliver(app, action, msg));
    }

    /**
     * Uses the new id as the push id too and names CAM0001 as both device and alarm device. The
     * create time is the current time, and alarmTapTargetFollowsFirmwareAndAppState compares it
     * with the tap intent's alarm_time.
     */
    private PushMsg alarm(PushMsgType type) {
        PushMsg msg = new PushMsg();
        msg.setMsgId(newId());
        msg.setPushId(msg.getMsgId());
        msg.setDeviceId("CAM0001");
        msg.setAlarmDeviceId("CAM0001");
        msg.setMsgType(type);
        msg.setCreateTime(System.currentTimeMillis());
        return msg;
    }

    /** The notification posted once the push is handled (a newer one of a kind replaces the older). */
    private Notification waitForNotification(String title) {
        Notification[] found = new Notification[1];
        waitUntil(() -> {
            // Scans every posted notification on each poll; when several match the title, the last
            // one wins.
            for (Notification n : shadowOf(notifications).getAllNotifications()) {
                if (title.equals(text(n, Notification.EXTRA_TITLE))) {
                    found[0] = n;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static String text(Notification n, String key) {
        // String.valueOf turns a missing extra into "null" instead of throwing.
        return String.valueOf(n.extras.getCharSequence(key));
    }

    private static Intent target(Notification n) {
        // Reads the intent held by the notification's pending intent from its shadow, without
        // sending it.
        return shadowOf(n.contentIntent).getSavedIntent();
    }

    /** A motion alarm of a camera on newer firmware opens its live view. */
    @Test
    public void alarmNotificationOpensLiveView() {
        MainUIActivity main = annWithGarden("1.09.00");
        push(PushUtils.INTENT_ACTION_ALARM_MSG, alarm(PushMsgType.MOTION));

        Notification n = waitForNotification(main.getString(R.string.warn_message_motion));
        assertEquals("Garden", text(n, Notification.EXTRA_TEXT));
        Intent tap = target(n);
        assertEquals(PlayVideoActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("CAM0001", tap.getStringExtra("device_id"));
        // Building PlayVideoActivity from the tap intent shows the camera name, so the intent
        // carries what that screen needs to open this camera.
        assertTrue(texts(org.robolectric.Robolectric.buildActivity(PlayVideoActivity.class, tap).setup().get()).contains("Garden"));
    }

    /**
     * An alarm the Xiaomi channel brought (which that service shows itself) is only recorded,
     * and not notified again when the platform's own channel brings it later.
     */
    @Test
    public void alarmBroughtByXiaomiIsNotNotifiedTwice() {
        MainUIActivity main = annWithGarden("1.09.00");
        // The Xiaomi message is delivered only once the client reports a registration id.
        waitUntil(() -> MiPushClient.getRegId(app) != null);
        PushMsg twice = alarm(PushMsgType.MOTION);
        MiPushMessage msg = new MiPushMessage();
        // The JSON carries the same msg_id and create_time as twice, so the app can match the
        // later platform push to it.
        msg.setContent("{\"msg_type\":0,\"msg_id\":\"" + twice.getMsgId() + "\",\"receiver_id\":\"r1\",\"create_time\":"
                + twice.getCreateTime() + ",\"msg_body\":{\"alert_type\":1,\"alert_device_id\":\"CAM0001\"}}");
        assertTrue(MiPushClient.deliverMessage(app, msg));
        // Runs what the delivery posted to the main looper, so the Xiaomi alarm is recorded before
        // the next push.
        ShadowLooper.idleMainLooper();
        // A sound alarm with a new id produces the single visible alarm notification.
        push(PushUtils.INTENT_ACTION_ALARM_MSG, alarm(PushMsgType.SOUND));
        waitForNotification(main.getString(R.string.warn_message_sound));

        // Alarms share one notification: a second showing of the motion alarm would replace it.
        push(PushUtils.INTENT_ACTION_ALARM_MSG, twice);
        // There is nothing to wait for, so the test lets 1.5 s of real time pass (waitUntil moves
        // the looper clock along with it). It then checks that the sound notification is still the
        // only one.
        long start = System.currentTimeMillis();
        waitUntil(() -> System.currentTimeMillis() - start > 1500);
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        assertEquals(main.getString(R.string.warn_message_sound),
                text(shadowOf(notifications).getAllNotifications().get(0), Notification.EXTRA_TITLE));
    }

    /** Firmware up to 1.08.01 opens the cloud recordings at the alarm; a stopped app its start. */
    @Test
    public void alarmTapTargetFollowsFirmwareAndAppState() {
        MainUIActivity main = annWithGarden("1.08.01");
        PushMsg sound = alarm(PushMsgType.SOUND);
        push(PushUtils.INTENT_ACTION_ALARM_MSG, sound);

        Notification n = waitForNotification(main.getString(R.string.warn_message_sound));
        Intent tap = target(n);
        // With firmware 1.08.01, a tap opens the cloud record list with data type CLOUD, and
        // alarm_time equals the push's create time.
        assertEquals(RecordListActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(VideoDataType.CLOUD, tap.getSerializableExtra("data_type"));
        assertEquals(sound.getCreateTime(), tap.getLongExtra("alarm_time", 0));

        // Another app's screen on top puts this app in the background, so a tap starts
        // StartActivity as a launcher intent.
        topActivity(new ComponentName("com.example.launcher", "com.example.launcher.Home"));
        push(PushUtils.INTENT_ACTION_ALARM_MSG, alarm(PushMsgType.MOTION));
        tap = target(waitForNotification(main.getString(R.string.warn_message_motion)));
        assertEquals(StartActivity.class.getName(), tap.getComponent().getClassName());
        assertTrue(tap.hasCategory(Intent.CATEGORY_LAUNCHER));

        // Android lists no task of the app at all.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.emptyList());
        // With an empty task list, the tap still goes to StartActivity.
        push(PushUtils.INTENT_ACTION_ALARM_MSG, alarm(PushMsgType.SOUND));
        tap = target(waitForNotification(main.getString(R.string.warn_message_sound)));
        assertEquals(StartActivity.class.getName(), tap.getComponent().getClassName());
    }

    /** A push that carries no message id does not stop the alarms after it. */
    @Test
    public void alarmAfterAPushWithoutIdIsNotified() {
        MainUIActivity main = annWithGarden("1.09.00");
        PushMsg noId = alarm(PushMsgType.SOUND);
        // The first push has no id; the second push, with an id, must still produce a
        // notification.
        noId.setMsgId(null);
        push(PushUtils.INTENT_ACTION_ALARM_MSG, noId);
        push(PushUtils.INTENT_ACTION_ALARM_MSG, alarm(PushMsgType.MOTION));
        waitForNotification(main.getString(R.string.warn_message_motion));
    }

    /**
     * An unhandled invitation for CAM0001, named Garden, from the first account to the second. The
     * notification text is built from the sender and device names.
     */
    private static SdkShareSysMsg invitation() {
        SdkShareSysMsg msg = new SdkShareSysMsg();
        msg.msgType = SdkSysMsgType.SHARE_DEVICE;
        msg.msgId = newId();
        msg.createTime = System.currentTimeMillis();
        msg.status = SdkSysMsgHandleStatus.UNHANDLED;
        msg.shareType = ShareActionType.OWN_SHARE_DEVICE;
        msg.deviceId = "CAM0001";
        msg.deviceName = "Garden";
        msg.senderName = "ann@example.com";
        msg.receiverName = "bob@example.com";
        return msg;
    }

    /** A share invitation shows its notification and the menu's dot, until the messages open. */
    @Test
    public void shareInvitationNotifiesAndMarksTheMenu() {
        MainUIActivity main = bob();
        push(PushUtils.INTENT_ACTION_SYS_MSG, invitation());

        Notification n = waitForNotification(main.getString(R.string.system_message));
        assertEquals("ann@example.com shares Garden with you", text(n, Notification.EXTRA_TEXT));
        assertEquals(SystemMessageActivity.class.getName(), target(n).getComponent().getClassName());
        // The account menu dialog shows the unread dot. Opening the system messages and coming
        // back hides it.
        click(main.findViewById(R.id.btn_show_account_setting));
        assertEquals(View.VISIBLE, latestDialog().findViewById(R.id.iv_show_there_is_sys_msg).getVisibility());
        click(latestDialog().findViewById(R.id.rl_message));
        back(open(main, SystemMessageActivity.class));
        click(main.findViewById(R.id.btn_show_account_setting));
        assertEquals(View.GONE, latestDialog().findViewById(R.id.iv_show_there_is_sys_msg).getVisibility());
    }

    /** A payment message is notified too; other system messages only mark the menu. */
    @Test
    public void paymentIsNotifiedOtherSystemMessagesAreNot() {
        MainUIActivity main = bob();
        SdkBaseSysMsg expiry = new SdkBaseSysMsg();
        expiry.msgType = SdkSysMsgType.CLOUD_EXPIRE_REMIND;
        expiry.msgId = newId();
        push(PushUtils.INTENT_ACTION_SYS_MSG, expiry);
        // An expiry message produces no notification, so each poll opens the account menu and
        // reads the dot. Each poll also dismisses the dialog, so menus do not pile up.
        waitUntil(() -> {
            click(main.findViewById(R.id.btn_show_account_setting));
            Dialog menu = latestDialog();
            menu.dismiss();
            return menu.findViewById(R.id.iv_show_there_is_sys_msg).getVisibility() == View.VISIBLE;
        });
        // The expiry message left the notification list empty.
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());
        SdkPaySysMsg paid = new SdkPaySysMsg();
        paid.msgType = SdkSysMsgType.SUBSCRIBE_CANCEL_SUCCESS;
        paid.msgId = newId();
        paid.deviceName = "Garden";
        paid.serviceName = "Alarm recording";
        push(PushUtils.INTENT_ACTION_SYS_MSG, paid);

        Notification n = waitForNotification(main.getString(R.string.system_message));
        // Exactly one notification, for the payment. Its text is the subscribe-cancel string
        // formatted with the device and service names.
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        assertEquals(main.getString(R.string.system_message_pay_subscribe_cancel_successfully, "Garden", "Alarm recording"),
                text(n, Notification.EXTRA_TEXT));
    }
}

/*
 * Checks a camera's alarm message list, playback of an alarm's clip, and the system message list
 * with share invitations, all against the platform and camera fixtures. annWithAlarms builds the
 * common setup and stores a minute-rounded current time in now; the tests use now to place further
 * messages and to name the clip. Paging is observed from outside: rows counts adapter items, and
 * insertedByScrollingToTheEnd adds up insert notifications while scrolling to the last row. The
 * assertions count each list as its messages plus one trailing row.
 */
package com.taltemex.freecam.rec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.taltemex.freecam.R;
import com.taltemex.freecam.velravik.main.MainUIActivity;
import com.taltemex.freecam.velravik.message.device.DeviceMessageActivity;
import com.taltemex.freecam.velravik.message.device.playmsg.PlayMsgRecordActivity;
import com.taltemex.freecam.velravik.message.system.SystemMessageActivity;
import com.velravik.player.SPlayer;
import com.velravik.player.content.UniqueId;

import org.junit.Test;

/** A camera's alarm messages and their clips, the system messages. */
public class MessagesTest extends RecTestCase {

    /**
     * Thirty days in ms; the cloud service set in annWithAlarms ends this far ahead.
     */
    private static final long MONTH = 30L * 24 * 3600 * 1000;

    /**
     * Set by annWithAlarms. Alarm i is placed i minutes before it, so alarm 1 is the newest.
     */
    private long now;

    /**
     * The cloud flag selects the cloud state value given to the platform, and
     * alarmWithoutCloudServiceDoesNotPlay shows its effect. count alarms of type 1 are added one
     * minute apart.
     */
    private MainUIActivity annWithAlarms(int count, boolean cloud) {
        platform.addAccount("ann@example.com", "secret12");
        platform.bindCamera("ann@example.com", "CAM0001", "Garden", "C100", true);
        platform.setCloudState("CAM0001", cloud ? 2 : 1, System.currentTimeMillis() + MONTH);
        cameras.addCamera("CAM0001", "1.09.00");
        // Flooring to a whole minute turns a time 59.9 s past a minute into that minute, so every
        // alarm time and the clip id built from now are exact minutes.
        now = System.currentTimeMillis() / 60000 * 60000;
        for (int i = 1; i <= count; i++) {
            platform.addAlarmMessage("CAM0001", 1, now - i * 60000L);
        }
        return login("ann@example.com", "secret12");
    }

    /**
     * Returns 0 while no adapter is set, so waits can poll it before the list is filled.
     */
    private static int rows(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /**
     * 35 alarms (and a visitor message, which the list leaves out) come in pages of 30;
     * scrolling to the end loads the rest; coming back to the list reloads it with the newest.
     */
    @Test
    public void alarmMessagesPageAndRefresh() {
        MainUIActivity main = annWithAlarms(35, true);
        // This type 15 message, 30 s old, is newer than every alarm and therefore lands in the
        // first page.
        platform.addAlarmMessage("CAM0001", 15, now - 30000);
        click(row(main, "Garden").findViewById(R.id.btn_device_msg));
        DeviceMessageActivity messages = open(main, DeviceMessageActivity.class);
        RecyclerView list = messages.findViewById(R.id.recyclerview_dev_message);

        row(list, main.getString(R.string.warn_message_motion));
        // The first page of 30 includes that message; the list leaves it out, so 29 alarm rows
        // plus the trailing row are shown.
        assertEquals(29 + 1, rows(list));
        relayout(list);
        // Scrolling to the last row loads the next page, after which all 35 alarms plus the
        // trailing row are shown.
        list.smoothScrollToPosition(rows(list) - 1);
        waitUntil(() -> rows(list) == 35 + 1);
        relayout(list);
        // One more scroll to the end finds nothing more, which the no_more toast reports.
        list.smoothScrollToPosition(rows(list) - 1);
        waitUntil(() -> main.getString(R.string.java_dma_message_no_more).equals(toast()));

        // A type 3 alarm newer than all others is added. Coming back from the clip screen reloads
        // the first page, which is now the new alarm, the type 15 message and 28 older alarms.
        // That makes 29 alarm rows plus the trailing row, and the infrared label appears.
        platform.addAlarmMessage("CAM0001", 3, now + 1000);
        list.scrollToPosition(0);
        click(row(list, main.getString(R.string.warn_message_motion)).findViewById(R.id.rl_item_body));
        back(open(messages, PlayMsgRecordActivity.class));
        row(list, main.getString(R.string.warn_message_infrared));
        assertEquals(29 + 1, rows(list));
    }

    /** A last page of fewer than 6 alarms is inserted after the rows and ends the list. */
    @Test
    public void aShortLastPageEndsTheAlarmList() {
        MainUIActivity main = annWithAlarms(33, true);
        click(row(main, "Garden").findViewById(R.id.btn_device_msg));
        DeviceMessageActivity messages = open(main, DeviceMessageActivity.class);
        RecyclerView list = messages.findViewById(R.id.recyclerview_dev_message);
        row(list, main.getString(R.string.warn_message_motion));
        // 33 alarms: the first page holds 30 and the second only 3, so 3 rows are inserted and no
        // loading-more text remains.
        assertEquals(3, insertedByScrollingToTheEnd(list, 33));
        assertFalse(texts(list).contains(main.getString(R.string.lbl_loading_more)));
    }

    /** A camera without alarms shows the empty page. */
    @Test
    public void noAlarmMessagesShowTheEmptyPage() {
        MainUIActivity main = annWithAlarms(0, true);
        click(row(main, "Garden").findViewById(R.id.btn_device_msg));
        DeviceMessageActivity messages = open(main, DeviceMessageActivity.class);
        // With no alarms, the empty view becomes visible and the list itself is gone.
        waitUntil(() -> messages.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, messages.findViewById(R.id.recyclerview_dev_message).getVisibility());
    }

    /** Tapping an alarm plays its clip; without cloud service nothing opens. */
    @Test
    public void alarmClipPlays() {
        MainUIActivity main = annWithAlarms(2, true);
        click(row(main, "Garden").findViewById(R.id.btn_device_msg));
        DeviceMessageActivity messages = open(main, DeviceMessageActivity.class);
        RecyclerView list = messages.findViewById(R.id.recyclerview_dev_message);
        // row returns the first matching row, which is the newest alarm, alarm 1 at now minus one
        // minute.
        click(row(list, main.getString(R.string.warn_message_motion)).findViewById(R.id.rl_item_body));
        PlayMsgRecordActivity play = open(messages, PlayMsgRecordActivity.class);

        SPlayer player = play.findViewById(R.id.sp_player_msg);
        // The cloud clip id is the camera id and that alarm's time joined by an underscore. A
        // position above zero means the clip is playing.
        waitUntil(() -> player.getCurrentPosition(new UniqueId.CloudId("CAM0001_" + (now - 60000))) > 0);
        assertEquals("CAM0001", play.getIntent().getStringExtra("device_id"));
    }

    @Test
    public void alarmWithoutCloudServiceDoesNotPlay() {
        MainUIActivity main = annWithAlarms(1, false);
        click(row(main, "Garden").findViewById(R.id.btn_device_msg));
        DeviceMessageActivity messages = open(main, DeviceMessageActivity.class);
        RecyclerView list = messages.findViewById(R.id.recyclerview_dev_message);
        click(row(list, main.getString(R.string.warn_message_motion)).findViewById(R.id.rl_item_body));

        assertEquals("state of cloud service is not normal", toast());
        android.content.Intent next;
        // Takes every intent the messages screen started off the queue until it is empty.
        while ((next = shadowOf(messages).getNextStartedActivity()) != null) {
            assertFalse(PlayMsgRecordActivity.class.getName().equals(String.valueOf(next.getComponent())));
        }
    }

    /** An invitation is accepted from the list, another refused; opening marks them read. */
    @Test
    public void systemMessagesAcceptAndRefuseInvitations() {
        platform.addAccount("ann@example.com", "secret12");
        platform.addAccount("bob@example.com", "secret34");
        platform.bindCamera("ann@example.com", "CAM0001", "Garden", "C100", true);
        platform.bindCamera("ann@example.com", "CAM0002", "Porch", "C100", true);
        // Both cameras of the first account are shared with the second, which then logs in and
        // opens its system messages.
        platform.shareCamera("CAM0001", "bob@example.com", false);
        platform.shareCamera("CAM0002", "bob@example.com", false);
        MainUIActivity main = login("bob@example.com", "secret34");
        menu(main, R.id.rl_message);
        SystemMessageActivity messages = open(main, SystemMessageActivity.class);
        RecyclerView list = messages.findViewById(R.id.recyclerview_system_message);

        View garden = row(list, "ann@example.com shares Garden with you");
        waitUntil(() -> platform.unreadSystemMessages("bob@example.com") == 1);
        // Accepting Garden sets its share status on the platform to 1, and refusing Porch sets its
        // status to 2, as the two waits check.
        click(garden.findViewById(R.id.tv_agree));
        waitUntil(() -> Integer.valueOf(1).equals(platform.shareStatus("CAM0001", "bob@example.com")));
        click(row(list, "ann@example.com shares Porch with you").findViewById(R.id.tv_reject));
        waitUntil(() -> Integer.valueOf(2).equals(platform.shareStatus("CAM0002", "bob@example.com")));
        // The list is laid out again so the rows redrawn with the result texts are measured. No
        // row may still show the accept label.
        relayout(list);
        assertTrue(texts(list).toString(), texts(list).containsAll(java.util.Arrays.asList(
                "You accepted the camera that ann@example.com shared: Garden",
                "You declined the camera that ann@example.com shared: Porch")));
        assertFalse(texts(list).contains(main.getString(R.string.lbl_accept)));

        // Back on the home list, the accepted Garden is shown and the refused Porch is not.
        back(messages);
        row(main, "Garden");
        assertFalse(texts(main).contains("Porch"));
    }

    /** 33 invitations: the last page of 3 is inserted after the first 30 and ends the list. */
    @Test
    public void systemMessagesPageToTheEnd() throws InterruptedException {
        platform.addAccount("ann@example.com", "secret12");
        platform.addAccount("bob@example.com", "secret34");
        for (int i = 1; i <= 33; i++) {
            platform.bindCamera("ann@example.com", "CAM" + (1000 + i), "Cam" + i, "C100", true);
            platform.shareCamera("CAM" + (1000 + i), "bob@example.com", false);
            // Keeps the share times apart, so Cam33 is the newest and Cam1 the oldest, the order
            // the checks below rely on.
            Thread.sleep(2);
        }
        MainUIActivity main = login("bob@example.com", "secret34");
        menu(main, R.id.rl_message);
        SystemMessageActivity messages = open(main, SystemMessageActivity.class);
        RecyclerView list = messages.findViewById(R.id.recyclerview_system_message);
        row(list, "ann@example.com shares Cam33 with you");
        // 33 invitations: the first page holds 30 and the second 3, so 3 rows are inserted and
        // Cam1 appears at the end.
        assertEquals(3, insertedByScrollingToTheEnd(list, 33));
        assertTrue(texts(list).contains("ann@example.com shares Cam1 with you"));
        assertFalse(texts(list).contains(main.getString(R.string.lbl_loading_more)));
    }

    /** Scrolls until the list holds all its rows and the footer; returns the rows reported as inserted. */
    private int insertedByScrollingToTheEnd(RecyclerView list, int total) {
        // A one-element array lets the anonymous observer add to a count that this method then
        // returns.
        int[] inserted = new int[1];
        // The observer is registered after the first page is shown, so only rows added by paging
        // are counted.
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted[0] += itemCount;
            }
        });
        relayout(list);
        list.smoothScrollToPosition(rows(list) - 1);
        // Waits for total rows plus the trailing row. With 33 messages, 30 were already shown and
        // 3 were inserted.
        waitUntil(() -> rows(list) == total + 1);
        // Jumps to the very last row and lays the list out, so the caller reads the final rows.
        list.scrollToPosition(rows(list) - 1);
        relayout(list);
        return inserted[0];
    }
}

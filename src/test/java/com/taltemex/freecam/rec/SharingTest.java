/*
 * Exercises sharing CAM0001 from its owner's account and using it from a sharee's account, with
 * three accounts seeded and the owner's Garden camera bound. The owner's tests open the share
 * screen from the Garden row, type an account and send it. They then check the platform's share
 * status per account, where null means no share. The sharee's test removes the share from the
 * camera's info screen and checks the empty home screen.
 */
package com.taltemex.freecam.rec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.taltemex.freecam.R;
import com.taltemex.freecam.velravik.device.play.PlayVideoActivity;
import com.taltemex.freecam.velravik.device.play.share.ShareDeviceActivity;
import com.taltemex.freecam.velravik.device.play.shareDevSet.ShareDevSetActivity;
import com.taltemex.freecam.velravik.main.MainUIActivity;

import org.junit.Test;

/** Sharing my camera, and a camera shared with me. */
public class SharingTest extends RecTestCase {

    /**
     * Three accounts so that two can be sharees at once; only ann owns the camera.
     */
    private void annAndBob() {
        platform.addAccount("ann@example.com", "secret12");
        platform.addAccount("bob@example.com", "secret34");
        platform.addAccount("cid@example.com", "secret56");
        platform.bindCamera("ann@example.com", "CAM0001", "Garden", "C100", true);
        cameras.addCamera("CAM0001", "1.09.00");
    }

    /**
     * Each call taps the row's share button again and returns a new share screen, since a
     * successful invite finishes the previous one.
     */
    private ShareDeviceActivity shareScreen(MainUIActivity main) {
        click(row(main, "Garden").findViewById(R.id.btn_device_share));
        return open(main, ShareDeviceActivity.class);
    }

    private static void shareWith(ShareDeviceActivity share, String account) {
        type(share.findViewById(R.id.et_input_user), account);
        click(share.findViewById(R.id.btn_share_to_other));
    }

    /** Two accounts are invited and listed; removing one ends its share. */
    @Test
    public void shareListAndRemoveSharers() {
        annAndBob();
        MainUIActivity main = login("ann@example.com", "secret12");
        ShareDeviceActivity share = shareScreen(main);
        shareWith(share, "bob@example.com");
        waitUntil(share::isFinishing);
        // The platform records the new share with status 0.
        assertEquals(Integer.valueOf(0), platform.shareStatus("CAM0001", "bob@example.com"));
        share = shareScreen(main);
        shareWith(share, "cid@example.com");
        waitUntil(share::isFinishing);

        // Opening the screen a third time shows the sharer list, now holding both invited
        // accounts.
        ShareDeviceActivity list = shareScreen(main);
        RecyclerView sharers = list.findViewById(R.id.recyclerview_share_list);
        row(sharers, "cid@example.com");
        click(row(sharers, "bob@example.com").findViewById(R.id.btn_del_share));
        waitUntil(() -> list.getString(R.string.delete_success).equals(toast()));
        // Removing bob clears his share and leaves cid's untouched.
        assertNull(platform.shareStatus("CAM0001", "bob@example.com"));
        assertEquals(Integer.valueOf(0), platform.shareStatus("CAM0001", "cid@example.com"));
        click(row(sharers, "cid@example.com").findViewById(R.id.btn_del_share));
        // After the last removal the list's adapter holds no rows.
        waitUntil(() -> sharers.getAdapter().getItemCount() == 0);
    }

    /** Sharing with myself or with an unknown account is refused before anything is sent. */
    @Test
    public void shareRefusesMyselfAndUnknownAccounts() {
        annAndBob();
        MainUIActivity main = login("ann@example.com", "secret12");
        ShareDeviceActivity share = shareScreen(main);

        shareWith(share, "ann@example.com");
        // The refusal of my own account is asserted at once, while the unknown account's refusal
        // has to be waited for.
        assertEquals(share.getString(R.string.not_share_for_yourself), toast());
        shareWith(share, "nobody@example.com");
        waitUntil(() -> share.getString(R.string.user_not_exist).equals(toast()));
        // The screen stays open after both refusals, and no share exists for either account.
        assertFalse(share.isFinishing());
        assertNull(platform.shareStatus("CAM0001", "nobody@example.com"));
        assertNull(platform.shareStatus("CAM0001", "ann@example.com"));
    }

    /** A camera shared with me shows its name, id and model; deleting it ends the share. */
    @Test
    public void sharedCameraInfoAndRemoval() {
        annAndBob();
        platform.shareCamera("CAM0001", "bob@example.com", true);
        MainUIActivity main = login("bob@example.com", "secret34");
        // A sharee reaches the delete button through the play screen rather than from the row.
        click(row(main, "Garden").findViewById(R.id.rl_play_video));
        PlayVideoActivity play = open(main, PlayVideoActivity.class);
        click(play.findViewById(R.id.btn_del_share));
        ShareDevSetActivity info = open(play, ShareDevSetActivity.class);

        waitUntil(() -> texts(info).contains("C100"));
        assertTrue(texts(info).toString(), texts(info).containsAll(java.util.Arrays.asList("Garden", "CAM0001")));
        click(info.findViewById(R.id.btn_delete_dev));
        // Confirms the delete prompt; the share ends only after this answer.
        answer(true);
        waitUntil(() -> platform.shareStatus("CAM0001", "bob@example.com") == null);
        MainUIActivity home = open(info, MainUIActivity.class);
        // Bob had only this camera, so the home screen then shows its empty-device view.
        waitUntil(() -> home.findViewById(R.id.rl_show_no_dev).getVisibility() == android.view.View.VISIBLE);
    }
}

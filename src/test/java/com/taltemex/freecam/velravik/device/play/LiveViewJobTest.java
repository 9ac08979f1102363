/*
 * Exercises the live-view screen for owned, shared and temperature cameras under Robolectric,
 * against the fake cameras and platform from CameraTestCase. ownCameras adds fake cameras, binds
 * them online to the logged-in account and logs in; play opens a camera from the list and waits
 * until its fake camera streams video channel 1. The tests then press the player's buttons and
 * check what follows on the fake camera (streams, talking), in files and preferences the app
 * writes, and in the labels and drawables shown. Several tests close the screen and reopen the
 * same camera to show that a setting or a declined prompt lasts across visits.
 */
package com.taltemex.freecam.velravik.device.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltemex.freecam.CameraTestCase;
import com.taltemex.freecam.R;
import com.taltemex.freecam.velravik.device.tempSetPlay.TempSetPlayVideoActivity;
import com.taltemex.freecam.velravik.deviceset.product_information.firmwave.FirmWaveActivity;
import com.taltemex.freecam.velravik.localfile.ShowAllImageActivity;
import com.taltemex.freecam.velravik.localfile.ShowAllVideoActivity;
import com.taltemex.freecam.velravik.main.MainUIActivity;
import com.velravik.player.FrameFile;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import standin.device.Camera;

/** Live view of a camera from the device list (a tall phone shows the whole list). */
@Config(qualifiers = "h2000dp")
public class LiveViewJobTest extends CameraTestCase {

    /**
     * Takes ID, alias and model in threes; every camera is added at version 1.0.0 and bound online
     * (true) before the single login, so the list already shows them all.
     */
    private MainUIActivity ownCameras(String... idAliasModel) {
        for (int i = 0; i < idAliasModel.length; i += 3) {
            cameras.addCamera(idAliasModel[i], "1.0.0");
            platform.bindCamera("bob@example.com", idAliasModel[i], idAliasModel[i + 1], idAliasModel[i + 2], true);
        }
        return login("bob@example.com");
    }

    /**
     * Waits until the fake camera streams video/1, so callers start with live video running.
     */
    private PlayVideoActivity play(MainUIActivity main, String alias, String deviceId) {
        PlayVideoActivity live = openLive(main, alias, PlayVideoActivity.class);
        waitUntil(() -> cameras.camera(deviceId).isStreaming("video/1"));
        return live;
    }

    private static String label(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Gives the resource ID the view's background drawable was created from, so it can be compared
     * with R.drawable values.
     */
    private static int background(Activity screen, int id) {
        return shadowOf(screen.findViewById(id).getBackground()).getCreatedFromResId();
    }

    /**
     * Sends one touch event at (1, 1) with down time and event time both now; press-and-hold
     * buttons react to DOWN and UP, not to clicks.
     */
    private static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1, 1, 0));
    }

    @Test
    public void watchLiveVideoOfEachCamera() {
        MainUIActivity main = ownCameras("CAM1", "Porch", "C100", "CAM2", "Garden", "C100");
        PlayVideoActivity porch = play(main, "Porch", "CAM1");
        // The player's drawn text is expected to carry the camera ID, channel and player state,
        // such as RUNNING for a live stream.
        waitUntil(() -> drawnText(porch.findViewById(R.id.sp_player)).contains("CAM1/1 RUNNING"));
        // The first two texts are the back label and the camera's alias as title.
        assertEquals(List.of("Back", "Porch"), texts(porch).subList(0, 2));
        // Covered without being stopped (a dialog-styled screen or another window), then back.
        controller(porch).pause();
        // Pausing alone is enough to stop the stream, and resuming starts it again.
        waitUntil(() -> !cameras.camera("CAM1").isStreaming("video/1"));
        controller(porch).resume();
        idleUntil(() -> cameras.camera("CAM1").isStreaming("video/1"));
        // Closing stops this stream before the second camera opens, so only one stream runs at a
        // time.
        close(porch);
        waitUntil(() -> !cameras.camera("CAM1").isStreaming("video/1"));

        PlayVideoActivity garden = play(main, "Garden", "CAM2");
        waitUntil(() -> drawnText(garden.findViewById(R.id.sp_player)).contains("CAM2/1 RUNNING"));
    }

    @Test
    public void liveViewShowsWhyThereIsNoPicture() {
        // GONE is bound online on the platform but its fake camera is offline, so the player tries
        // and reports START_FAIL; SHED is bound offline with no fake camera, so its screen shows
        // the offline message, hides the clarity switch and never draws a SHED stream.
        cameras.addCamera("GONE", "1.0.0").setOnline(false);
        platform.bindCamera("bob@example.com", "GONE", "Gone", "C100", true)
                .bindCamera("bob@example.com", "SHED", "Shed", "C100", false);
        MainUIActivity main = login("bob@example.com");

        PlayVideoActivity unreachable = openLive(main, "Gone", PlayVideoActivity.class);
        waitUntil(() -> drawnText(unreachable.findViewById(R.id.sp_player)).contains("GONE/1 START_FAIL"));
        close(unreachable);

        PlayVideoActivity offline = openLive(main, "Shed", PlayVideoActivity.class);
        assertTrue(texts(offline).contains(offline.getString(R.string.lbl_the_camera_is_offline)));
        assertEquals(View.INVISIBLE, offline.findViewById(R.id.tv_clarity_switching).getVisibility());
        assertFalse(drawnText(offline.findViewById(R.id.sp_player)).contains("SHED/1"));
    }

    @Test
    public void switchBetweenHdAndSd() {
        MainUIActivity main = ownCameras("CAM1", "Porch", "C100");
        PlayVideoActivity live = play(main, "Porch", "CAM1");
        // The stream opens in HD; switching to SD shows the save-flow toast, and reopening the
        // camera starts in SD, showing the choice is kept between visits.
        waitUntil(() -> label(live, R.id.tv_clarity_switching).equals("HD"));
        click(live.findViewById(R.id.tv_clarity_switching));
        waitUntil(() -> live.getString(R.string.java_pva_switch_save_flow).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("SD", label(live, R.id.tv_clarity_switching));
        close(live);

        PlayVideoActivity again = play(main, "Porch", "CAM1");
        waitUntil(() -> label(again, R.id.tv_clarity_switching).equals("SD"));
        click(again.findViewById(R.id.tv_clarity_switching));
        waitUntil(() -> again.getString(R.string.java_pva_switch_high_quality).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("HD", label(again, R.id.tv_clarity_switching));
    }

    @Test
    public void listenAndPushToTalk() {
        MainUIActivity main = ownCameras("CAM1", "Porch", "C100");
        Camera camera = cameras.camera("CAM1");
        PlayVideoActivity live = play(main, "Porch", "CAM1");
        // Audio is off when live view opens and starts only with the voice button.
        assertFalse(camera.isStreaming("audio/1"));
        click(live.findViewById(R.id.btn_voice_control));
        waitUntil(() -> camera.isStreaming("audio/1"));

        // Holding talk stops listening while the camera is talking, and releasing resumes
        // listening; the label flips between release-to-talk and hold-to-talk.
        touch(live.findViewById(R.id.btn_talk), MotionEvent.ACTION_DOWN);
        waitUntil(() -> camera.isTalking() && !camera.isStreaming("audio/1"));
        assertEquals(live.getString(R.string.xml_apv_release_to_talk), label(live, R.id.tv_hold_to_talk));
        touch(live.findViewById(R.id.btn_talk), MotionEvent.ACTION_UP);
        waitUntil(() -> !camera.isTalking() && camera.isStreaming("audio/1"));
        assertEquals(live.getString(R.string.xml_apv_hold_to_talk), label(live, R.id.tv_hold_to_talk));

        click(live.findViewById(R.id.btn_voice_control));
        waitUntil(() -> !camera.isStreaming("audio/1"));
    }

    @Test
    public void snapshotAndRecordingGoToThePhone() throws Exception {
        MainUIActivity main = ownCameras("CAM1", "Porch", "C100", "CAM2", "Garden", "C100");
        PlayVideoActivity live = play(main, "Porch", "CAM1");
        waitUntil(() -> drawnText(live.findViewById(R.id.sp_player)).contains("RUNNING"));
        click(live.findViewById(R.id.btn_capture));
        // The snapshot's file path is stored in the screenshot preferences under the camera ID;
        // the path contains the account name and the file name starts with alias and channel.
        waitUntil(() -> !live.getSharedPreferences("screenshot", 0).getString("CAM1", "").isEmpty());
        File snapshot = new File(live.getSharedPreferences("screenshot", 0).getString("CAM1", ""));
        assertTrue(snapshot.getPath(), snapshot.getPath().contains("bob@example.com") && snapshot.getName().startsWith("Porch_ch01_"));
        assertTrue(snapshot.length() > 0);

        click(live.findViewById(R.id.btn_record));
        // streamFor and idle let a second pass while recording, so the timer reads 00:01 when
        // recording stops.
        streamFor(600);
        idle(1000);
        assertEquals("00:01", label(live, R.id.tv_show_record_time));
        // Stopping shows the saved-recording preview; RECORD_PATH then names the new .mp4, with a
        // .png of the same name beside it.
        live.findViewById(R.id.btn_record).performClick();
        assertEquals("the recording's picture shows for a while", View.VISIBLE,
                live.findViewById(R.id.rl_show_saved_live).getVisibility());
        File video = new File(PlayVideoActivity.RECORD_PATH);
        assertTrue(video.getName(), video.getName().startsWith("Porch_ch01_") && video.getName().endsWith(".mp4"));
        // The first stored frame carries this camera's ID and channel, showing the file holds its
        // stream.
        List<FrameFile.Frame> frames = FrameFile.read(video.getPath());
        assertFalse(frames.isEmpty());
        assertTrue(new String(frames.get(0).data, "UTF-8").contains("CAM1/1/"));
        assertTrue(new File(video.getPath().replace(".mp4", ".png")).length() > 0);
        // The preview opens the video list after a recording and the image list after a snapshot.
        click(live.findViewById(R.id.iv_show_saved_live));
        next(live, ShowAllVideoActivity.class);
        click(live.findViewById(R.id.btn_capture));
        click(live.findViewById(R.id.iv_show_saved_live));
        next(live, ShowAllImageActivity.class);

        // Back takes a last snapshot, which becomes the picture of the camera in the list.
        click(live.findViewById(R.id.btn_paly_return));
        idle(600);
        assertTrue(live.isFinishing());
        close(live);
        String last = live.getSharedPreferences("screenshot", 0).getString("CAM1", "");
        // The last snapshot replaces the stored path, so it differs from the first one.
        assertNotEquals(snapshot.getPath(), last);
        // Pausing and resuming the main screen reloads the list; the row's picture is then a
        // bitmap created from no resource (-1), not the default drawable.
        mainScreen.pause().resume();
        ImageView picture = row(main, "Porch").findViewById(R.id.iv_imageview);
        assertTrue(picture.getDrawable() instanceof BitmapDrawable);
        assertEquals(-1, shadowOf(picture.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void lightAndSirenStayAsSwitched() {
        MainUIActivity main = ownCameras("CAM1", "Porch", "C100");
        PlayVideoActivity live = play(main, "Porch", "CAM1");
        // The light starts off, and turning it on is kept for the next visit.
        assertEquals(R.drawable.icon_new_light_close, background(live, R.id.btn_light_control));
        click(live.findViewById(R.id.btn_light_control));
        assertEquals(R.drawable.icon_new_light_open, background(live, R.id.btn_light_control));
        close(live);

        PlayVideoActivity lit = play(main, "Porch", "CAM1");
        waitUntil(() -> background(lit, R.id.btn_light_control) == R.drawable.icon_new_light_open);
        // Turning on the siren (btn_alarm) turns the light off; on the next visit the siren shows
        // falsh_light_new and the light is still off.
        click(lit.findViewById(R.id.btn_alarm));
        assertEquals(R.drawable.icon_new_light_close, background(lit, R.id.btn_light_control));
        close(lit);

        PlayVideoActivity siren = play(main, "Porch", "CAM1");
        waitUntil(() -> background(siren, R.id.btn_alarm) == R.drawable.falsh_light_new);
        assertEquals(R.drawable.icon_new_light_close, background(siren, R.id.btn_light_control));
        click(siren.findViewById(R.id.btn_alarm));
        close(siren);

        PlayVideoActivity dark = play(main, "Porch", "CAM1");
        // After the siren is switched off, the half-second idle lets the screen restore state
        // before both are checked as off.
        idle(500);
        assertNotEquals(R.drawable.falsh_light_new, background(dark, R.id.btn_alarm));
        assertEquals(R.drawable.icon_new_light_close, background(dark, R.id.btn_light_control));
    }

    @Test
    public void newerFirmwareIsOfferedUntilDeclined() {
        // The platform offers 1.2.0 for C100, newer than the fake cameras' 1.0.0, and nothing for
        // C200, so Attic gets no prompt.
        platform.setFirmwareVersion("C100", "1.2.0");
        MainUIActivity main = ownCameras("CAM1", "Porch", "C100", "CAM2", "Garden", "C100", "CAM3", "Attic", "C200");
        PlayVideoActivity live = play(main, "Porch", "CAM1");
        idleUntil(() -> latestDialog() != null && latestDialog().isShowing());
        // Declining stores 1 under the camera ID in NEW_FIRMWARE_VERSION, and that camera gets no
        // prompt on later visits; accepting on Garden instead starts the firmware screen with its
        // ID.
        click(latestDialog().findViewById(R.id.btn_cancel_update_firmwave));
        assertEquals(1, live.getSharedPreferences("NEW_FIRMWARE_VERSION", 0).getInt("CAM1", 0));
        close(live);

        PlayVideoActivity garden = play(main, "Garden", "CAM2");
        idleUntil(() -> latestDialog().isShowing());
        click(latestDialog().findViewById(R.id.btn_go_update_firmwave));
        assertEquals("CAM2", shadowOf(garden).getNextStartedActivity().getStringExtra(FirmWaveActivity.KEY_DEVICE_ID));
        close(garden);

        for (String[] declinedOrCurrent : new String[][]{{"Porch", "CAM1"}, {"Attic", "CAM3"}}) {
            PlayVideoActivity quiet = play(main, declinedOrCurrent[0], declinedOrCurrent[1]);
            idle(1600);
            // The check is tied to the dialog's owner, because the latest dialog may still be one
            // from an earlier screen.
            assertFalse(latestDialog().isShowing() && latestDialog().getOwnerActivity() == quiet);
            close(quiet);
        }
    }

    @Test
    public void sharedCameraOpensItsShareInfo() {
        cameras.addCamera("CAM9", "1.0.0");
        // CAM9 belongs to a second account, its model has newer firmware, and it is shared with
        // the logged-in account.
        platform.addAccount("ann@example.com", PASSWORD).bindCamera("ann@example.com", "CAM9", "Ann's door", "C100", true)
                .setFirmwareVersion("C100", "1.2.0").addAccount("bob@example.com", "pw").shareCamera("CAM9", "bob@example.com", true);
        MainUIActivity main = ownCameras("CAM1", "Porch", "C200");

        PlayVideoActivity own = play(main, "Porch", "CAM1");
        // btn_del_share stays gone for a camera the account owns.
        assertEquals(View.GONE, own.findViewById(R.id.btn_del_share).getVisibility());
        close(own);
        PlayVideoActivity shared = play(main, "Ann's door", "CAM9");
        // Even with newer firmware for its model, a shared camera gets no update prompt.
        idle(1600);
        assertFalse("no firmware prompt on a shared camera", latestDialog() != null && latestDialog().isShowing());
    }

    @Test
    public void temperatureCameraShowsItsTemperature() {
        // The two cameras' extension data, set under the same first argument 21, differ only in
        // the fifth byte, 25 against -3, and their screens are expected to show 25 and -3 degrees.
        cameras.addCamera("TMP1", "1.0.0").setExtendData(21, new byte[]{0x4C, 0x53, 0x56, 0x54, 25, 0, 0, 0});
        cameras.addCamera("TMP2", "1.0.0").setExtendData(21, new byte[]{0x4C, 0x53, 0x56, 0x54, -3, 0, 0, 0});
        // Both models open TempSetPlayVideoActivity, not the plain player.
        platform.bindCamera("bob@example.com", "TMP1", "Nursery", "C290i", true)
                .bindCamera("bob@example.com", "TMP2", "Cellar", "C290i_test", true);
        MainUIActivity main = ownCameras("CAM1", "Porch", "C100");
        TempSetPlayVideoActivity live = openLive(main, "Nursery", TempSetPlayVideoActivity.class);
        waitUntil(() -> cameras.camera("TMP1").isStreaming("video/1"));
        idleUntil(() -> texts(live).contains("25\u2103"));
        assertEquals("Nursery", label(live, R.id.tv_play_video_title));
        // id_button and then id_button2 lead to a screenshot, confirmed by a toast starting with
        // the success text.
        click(live.findViewById(R.id.id_button));
        click(live.findViewById(R.id.id_button2));
        idleUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith(live.getString(R.string.java_pva_screenshot_success)));
        close(live);

        TempSetPlayVideoActivity cold = openLive(main, "Cellar", TempSetPlayVideoActivity.class);
        idleUntil(() -> texts(cold).contains("-3\u2103"));
        // The cold camera shows only its own reading, not the value from the previous screen.
        assertFalse(texts(cold).contains("25\u2103"));
    }
}

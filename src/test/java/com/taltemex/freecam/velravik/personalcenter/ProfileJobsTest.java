/*
 * Walks through the profile screen reached from the home screen's menu, against accounts
 * registered on `platform`. openProfile logs in, opens the menu and builds PersonalCenterActivity
 * from the started intent. It keeps the profile's controller in profileScreen, so tests can pause
 * and resume it to force a reload, and keeps the home screen in main, so tests can check that it
 * finishes too. Each test drives one task and checks both the screens and the account state the
 * platform keeps: alias, photo, password or token.
 */
package com.taltemex.freecam.velravik.personalcenter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.webkit.WebView;
import android.widget.TextView;

import com.taltemex.freecam.AppTestCase;
import com.taltemex.freecam.R;
import com.taltemex.freecam.util.FileUtils;
import com.taltemex.freecam.velravik.account.login.LoginActivity;
import com.taltemex.freecam.velravik.main.MainUIActivity;
import com.taltemex.freecam.velravik.personalcenter.about.AboutSoftActivity;
import com.taltemex.freecam.velravik.personalcenter.about.PrivacyPolicyActivity;
import com.taltemex.freecam.velravik.personalcenter.about.UserAgreementActivity;
import com.taltemex.freecam.velravik.personalcenter.motifypwd.MotifyPwdActivity;
import com.taltemex.freecam.velravik.personalcenter.setnickname.SetNickNameActivity;
import com.taltemex.freecam.velravik.personalcenter.setportrait.SetPortRaitActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;

/** My profile from the main menu: view it, nickname, photo, password, log out, about. */
public class ProfileJobsTest extends AppTestCase {

    /**
     * Set by openProfile; the logout and password tests check that it finishes along with the
     * profile.
     */
    private MainUIActivity main;
    /**
     * Kept so that a test can pause and resume the profile, as when a user comes back to it.
     */
    private ActivityController<PersonalCenterActivity> profileScreen;

    private PersonalCenterActivity openProfile(String account, String password) {
        main = logIn(account, password);
        click(main.findViewById(R.id.btn_show_account_setting));
        click(latestDialog().findViewById(R.id.rl_personal));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(PersonalCenterActivity.class.getName(), intent.getComponent().getClassName());
        // The profile is built by hand from the intent, not with next, so that its controller is
        // kept for later pause and resume calls.
        profileScreen = Robolectric.buildActivity(PersonalCenterActivity.class, intent).setup();
        return profileScreen.get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void profileShowsAliasAndPhotoAndNicknameChanges() {
        platform.addAccount("ann@example.com", "secret12");
        PersonalCenterActivity profile = openProfile("ann@example.com", "secret12");
        assertEquals("ann@example.com", text(profile, R.id.tv_user_account));

        click(profile.findViewById(R.id.rl_user_alias));
        // Tapping the alias row opens SetNickNameActivity, where the nickname goes into
        // et_input_user.
        SetNickNameActivity nick = next(profile, SetNickNameActivity.class);
        type(nick.findViewById(R.id.et_input_user), "Annie");
        click(nick.findViewById(R.id.btn_nickname));
        // The nickname screen finishes as soon as the nickname is saved. The platform update and
        // the success toast come later, so both are waited for.
        assertTrue(nick.isFinishing());
        waitUntil(() -> "Annie".equals(platform.accountState("ann@example.com").get("alias")));
        waitUntil(() -> profile.getString(R.string.set_alias_success).equals(ShadowToast.getTextOfLatestToast()));

        // Coming back to the profile reloads the alias from the platform.
        profileScreen.pause().resume();
        waitUntil(() -> "Annie".equals(text(profile, R.id.tv_user_alias)));
    }

    @Test
    public void photoFromTheCameraIsUploadedAndAnUnreadableOneIsRefused() throws Exception {
        platform.addAccount("ann@example.com", "secret12");
        PersonalCenterActivity profile = openProfile("ann@example.com", "secret12");
        click(profile.findViewById(R.id.iv_user_pic));
        // The photo screen is opened for a result, so it is built from the intent recorded by
        // getNextStartedActivityForResult.
        Intent open = shadowOf(profile).getNextStartedActivityForResult().intent;
        SetPortRaitActivity portrait = Robolectric.buildActivity(SetPortRaitActivity.class, open).setup().get();

        // An album pick that can't be read changes nothing.
        click(portrait.findViewById(R.id.btn_open_phone_album));
        Intent album = shadowOf(portrait).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, album.getAction());
        // The album returns a file URI that doesn't exist; the screen answers with the unreadable
        // toast.
        shadowOf(portrait).receiveResult(album, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File("/nonexistent/none.jpg"))));
        waitUntil(() -> portrait.getString(R.string.scr_picture_unreadable).equals(ShadowToast.getTextOfLatestToast()));

        // Camera permission is granted before the tap, so the camera intent starts without a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(portrait.findViewById(R.id.btn_get_camera_pic));
        Intent camera = shadowOf(portrait).getNextStartedActivityForResult().intent;
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        shadowOf(portrait).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)));
        waitUntil(portrait::isFinishing);
        // Once the upload is done, the screen finishes with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(portrait).getResultCode());
        // The platform keeps the picture's bytes and serves them at the account's photo address.
        String photo = platform.accountState("ann@example.com").get("photo");
        // The portrait is also written to the account's portrait file, which must not be empty.
        byte[] saved = Files.readAllBytes(Paths.get(FileUtils.getAccountNamePortrait("ann@example.com")));
        assertTrue(saved.length > 0);
        // photo is passed as the failure message, so a wrong address shows up in the report.
        assertTrue(photo, photo.startsWith("http://127.0.0.1:"));

        // The profile loads its portrait from that address and passes it on to the photo screen.
        profileScreen.pause().resume();
        // Each try taps the picture and takes the intent it started, until the reloaded profile
        // passes the uploaded address as portraitUrl.
        waitUntil(() -> {
            click(profile.findViewById(R.id.iv_user_pic));
            return photo.equals(shadowOf(profile).getNextStartedActivityForResult().intent.getStringExtra("portraitUrl"));
        });
        // Reading from that address gives back exactly the bytes of the saved file.
        try (InputStream in = new URL(photo).openStream()) {
            assertArrayEquals(saved, in.readAllBytes());
        }
    }

    @Test
    public void changePasswordChecksTheOldOneAndLogsOut() {
        platform.addAccount("ann@example.com", "secret12");
        PersonalCenterActivity profile = openProfile("ann@example.com", "secret12");
        click(profile.findViewById(R.id.rl_change_pwd));
        MotifyPwdActivity change = next(profile, MotifyPwdActivity.class);
        // First try: a wrong old password, with the new one typed the same twice. The screen
        // refuses with the old-password toast.
        type(change.findViewById(R.id.et_input_old_pwd), "nope");
        type(change.findViewById(R.id.et_input_new_pwd), "fresh123");
        type(change.findViewById(R.id.et_input_new_pwd_again), "fresh123");
        click(change.findViewById(R.id.btn_change_pwd));
        assertEquals(change.getString(R.string.java_mpa_old_pwd_incorrect), ShadowToast.getTextOfLatestToast());
        type(change.findViewById(R.id.et_input_old_pwd), "secret12");
        // Second try: the right old password, but the repeat differs by one character. The
        // mismatch toast shows and the platform still holds secret12.
        type(change.findViewById(R.id.et_input_new_pwd_again), "fresh124");
        click(change.findViewById(R.id.btn_change_pwd));
        assertEquals(change.getString(R.string.java_mpa_pwd_different), ShadowToast.getTextOfLatestToast());
        assertEquals("secret12", platform.accountState("ann@example.com").get("password"));
        // Third try: both new fields are empty, and the screen stays open.
        type(change.findViewById(R.id.et_input_new_pwd), "");
        type(change.findViewById(R.id.et_input_new_pwd_again), "");
        click(change.findViewById(R.id.btn_change_pwd));
        assertFalse(change.isFinishing());

        type(change.findViewById(R.id.et_input_new_pwd), "fresh123");
        type(change.findViewById(R.id.et_input_new_pwd_again), "fresh123");
        click(change.findViewById(R.id.btn_change_pwd));
        // With matching fields, the platform takes fresh123. Then the screen finishes, Login
        // follows, login_status is 1, and the home and profile screens are finishing too.
        waitUntil(() -> "fresh123".equals(platform.accountState("ann@example.com").get("password")));
        waitUntil(change::isFinishing);
        next(change, LoginActivity.class);
        assertEquals(1, change.getSharedPreferences("user_data", 0).getInt("login_status", -1));
        assertTrue(main.isFinishing() && profile.isFinishing());
    }

    @Test
    public void logOutEndsTheSessionAndTheNextStartOpensLogin() {
        platform.addAccount("ann@example.com", "secret12");
        PersonalCenterActivity profile = openProfile("ann@example.com", "secret12");
        click(profile.findViewById(R.id.btn_logout));
        AlertDialog confirm = (AlertDialog) latestDialog();
        // The negative button closes the confirm dialog and keeps the profile open.
        click(confirm.getButton(AlertDialog.BUTTON_NEGATIVE));
        assertFalse(confirm.isShowing() || profile.isFinishing());

        click(profile.findViewById(R.id.btn_logout));
        click(((AlertDialog) latestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        // Confirming finishes both the profile and the home screen before Login starts.
        assertTrue(profile.isFinishing() && main.isFinishing());
        next(profile, LoginActivity.class);
        waitUntil(() -> platform.accountState("ann@example.com").get("token") == null);

        // The start now routes to Login, the account filled in and no consent pages.
        int dialogs = ShadowDialog.getShownDialogs().size();
        Activity start = startApp();
        assertTrue(start instanceof LoginActivity);
        // The account field of Login is filled with the account that just logged out.
        assertEquals("ann@example.com", text(start, R.id.et_input_user));
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void aboutShowsTheVersionAndThePrivacyAndAgreementPages() throws Exception {
        platform.addAccount("ann@example.com", "secret12");
        PersonalCenterActivity profile = openProfile("ann@example.com", "secret12");
        click(profile.findViewById(R.id.rl_about_soft));
        AboutSoftActivity about = next(profile, AboutSoftActivity.class);
        // The shown version is compared with the package's own versionName, so the check holds for
        // any build.
        String version = about.getPackageManager().getPackageInfo(about.getPackageName(), 0).versionName;
        assertEquals(version, text(about, R.id.tv_show_version_two));

        click(about.findViewById(R.id.rl_privacy));
        PrivacyPolicyActivity privacy = next(about, PrivacyPolicyActivity.class);
        // Both pages load English HTML files from the app's assets in their WebViews; the URL is
        // read from the WebView's shadow, without rendering.
        assertEquals("file:///android_asset/html/Velravik_privacy_agreement_en.html",
                shadowOf((WebView) privacy.findViewById(R.id.wv_privacy_policy)).getLastLoadedUrl());
        click(about.findViewById(R.id.rl_user_agreement));
        UserAgreementActivity agreement = next(about, UserAgreementActivity.class);
        assertEquals("file:///android_asset/html/Velravik_user_agreement_en.html",
                shadowOf((WebView) agreement.findViewById(R.id.wv_user_agreement)).getLastLoadedUrl());
    }
}

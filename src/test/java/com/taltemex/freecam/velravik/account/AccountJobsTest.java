/*
 * Walks the login screen and its neighbouring screens through the account jobs on a fresh install,
 * against a fake platform that holds accounts, tokens and the verification codes it sends. Most
 * tests accept the privacy policy and agreement first, then type into fields, tap buttons and wait
 * for toasts or panels. Their checks cover both the screen and the platform's stored account
 * state. Country codes are picked through a helper that runs the country list as its own activity
 * and hands its result back by hand.
 */
package com.taltemex.freecam.velravik.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.taltemex.freecam.AppTestCase;
import com.taltemex.freecam.R;
import com.taltemex.freecam.velravik.account.country.CountryActivity;
import com.taltemex.freecam.velravik.account.forget.ForgetPwdActivity;
import com.taltemex.freecam.velravik.account.login.LoginActivity;
import com.taltemex.freecam.velravik.main.MainUIActivity;
import com.velravik.sdk.platform.cache.UserCache;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The account jobs from the start: consent, log in, country code, register, forgotten password. */
public class AccountJobsTest extends AppTestCase {

    /** Starts the app on a fresh install and accepts the privacy policy and the user agreement. */
    private LoginActivity startAndAccept() {
        // startApp opens the login screen on a fresh install, and its consent dialogs are shown
        // first.
        LoginActivity login = (LoginActivity) startApp();
        acceptConsent();
        return login;
    }

    /**
     * Generic so that a call site can assign the view to any View subtype without a cast.
     */
    private static <T extends View> T view(Activity a, int id) {
        return a.findViewById(id);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Waits for the latest toast to match the text; on a timeout it rethrows with the toast
     * actually seen, which the plain wait failure does not report.
     */
    private static void waitForToast(String text) {
        try {
            waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        } catch (AssertionError e) {
            throw new AssertionError("expected toast " + text + ", got " + ShadowToast.getTextOfLatestToast());
        }
    }

    /** Taps a country-code label and picks the country list's row at this position. */
    private static void pickCountry(Activity screen, View label, int position, String expected) {
        click(label);
        // The tap starts the country list for a result; the intent is taken from the shadow
        // because Robolectric does not open the next activity by itself.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The country list is built from that same intent, so it sees the caller's extras.
        CountryActivity country = org.robolectric.Robolectric.buildActivity(CountryActivity.class, pick).setup().get();
        ListView list = view(country, R.id.lv_every_country);
        // The list loads eight countries; the positions 3, 6 and 7 used by the tests depend on
        // their order.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 8);
        // getView builds the row straight from the adapter, so the row need not be laid out on
        // screen.
        View row = list.getAdapter().getView(position, null, list);
        assertEquals(expected, ((TextView) row.findViewById(R.id.tv_country_select_country)).getText().toString());
        click(row.findViewById(R.id.select_country_layout));
        // Choosing a row finishes the list and sets its result, which is then delivered to the
        // calling screen as RESULT_OK.
        assertTrue(country.isFinishing());
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, shadowOf(country).getResultIntent());
    }

    @Test
    public void firstRunAsksForPrivacyAndAgreementAndDeclineCloses() {
        LoginActivity login = (LoginActivity) startApp();
        Dialog privacy = latestDialog();
        assertTrue(privacy.isShowing());
        assertTrue(privacy.findViewById(R.id.wb_privacy_policy) != null);
        // Next on the privacy dialog closes it and opens a separate agreement dialog.
        click(privacy.findViewById(R.id.btn_dialog_next));
        Dialog agreement = latestDialog();
        assertFalse(privacy.isShowing());
        assertTrue(agreement != privacy && agreement.isShowing());
        click(agreement.findViewById(R.id.btn_dialog_next));
        assertFalse(agreement.isShowing());
        // Accepting both dialogs leaves the login screen open.
        assertFalse(login.isFinishing());

        // Declining either page closes the login screen.
        LoginActivity second = (LoginActivity) startApp();
        // Cancel on the first dialog, or on the second after Next on the first, finishes the login
        // screen.
        click(latestDialog().findViewById(R.id.btn_dialog_cancel));
        assertTrue(second.isFinishing());
        LoginActivity third = (LoginActivity) startApp();
        click(latestDialog().findViewById(R.id.btn_dialog_next));
        click(latestDialog().findViewById(R.id.btn_dialog_cancel));
        assertTrue(third.isFinishing());
    }

    @Test
    public void logInChecksFieldsAndPasswordThenRemembersIt() {
        platform.addAccount("ann@example.com", "secret12");
        LoginActivity login = startAndAccept();
        click(view(login, R.id.btn_login_velravik));
        // Empty fields are refused at once, without a wait.
        assertEquals(login.getString(R.string.java_lp_acc_pwd_notnull), ShadowToast.getTextOfLatestToast());

        type(view(login, R.id.et_input_user), "ann@example.com");
        type(view(login, R.id.et_input_pwd), "wrong");
        click(view(login, R.id.btn_login_velravik));
        // A wrong password is refused with the platform's message text, and an unknown account
        // with the app's own string.
        waitForToast("Wrong account or password");
        type(view(login, R.id.et_input_user), "bob@example.com");
        type(view(login, R.id.et_input_pwd), "secret12");
        click(view(login, R.id.btn_login_velravik));
        waitForToast(login.getString(R.string.java_la_acc_not_register));
        assertNull(shadowOf(login).peekNextStartedActivity());
        // Neither failure starts an activity or gives ann a token.
        assertNull(platform.accountState("ann@example.com").get("token"));

        // Show password, then log in without remembering it.
        EditText pwd = view(login, R.id.et_input_pwd);
        click(view(login, R.id.iv_see_pwd));
        // The eye icon switches the field's input type to a visible password; only that flag is
        // tested, through the mask.
        assertEquals(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD,
                pwd.getInputType() & InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        type(view(login, R.id.et_input_user), "ann@example.com");
        type(pwd, "secret12");
        // Tapping the remember option once turns remembering off, which shows below as
        // remember_pwd 1.
        click(view(login, R.id.iv_select_remember_pwd));
        click(view(login, R.id.btn_login_velravik));
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainUIActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
        String token = platform.accountState("ann@example.com").get("token");
        // The token the platform issued is the one the app caches for the user.
        assertEquals(token, UserCache.getCache().getUser().getToken());
        SharedPreferences prefs = login.getSharedPreferences("user_data", 0);
        assertEquals(0, prefs.getInt("login_status", -1));
        assertEquals(1, prefs.getInt("remember_pwd", -1));

        // The next login screen shows the account but not the password; remembering fills it in.
        LoginActivity again = (LoginActivity) org.robolectric.Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("ann@example.com", text(again, R.id.et_input_user));
        assertEquals("", text(again, R.id.et_input_pwd));
        // Writing 0 to remember_pwd makes the next login screen fill in the saved password, so 0
        // here means remembering is on.
        prefs.edit().putInt("remember_pwd", 0).commit();
        again = org.robolectric.Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("secret12", text(again, R.id.et_input_pwd));
    }

    @Test
    public void phoneNumberShowsTheCountryPrefixPickedFromTheList() {
        platform.addAccount("5551234", "pw123456");
        LoginActivity login = startAndAccept();
        TextView prefix = view(login, R.id.tv_national_num);
        // Input containing '@' hides the country prefix, while digits show it as +1 until a
        // country is picked.
        type(view(login, R.id.et_input_user), "ann@");
        assertEquals(View.GONE, prefix.getVisibility());
        type(view(login, R.id.et_input_user), "5551234");
        assertEquals(View.VISIBLE, prefix.getVisibility());
        assertEquals("+1", prefix.getText().toString());

        // Row 3 of the country list is Germany, so the prefix turns to +49.
        pickCountry(login, prefix, 3, "Germany (49)");
        assertEquals("+49", prefix.getText().toString());

        type(view(login, R.id.et_input_pwd), "pw123456");
        click(view(login, R.id.btn_login_velravik));
        // The phone account's login succeeds with the picked prefix, shown by its token and by the
        // success toast.
        waitUntil(() -> platform.accountState("5551234").get("token") != null);
        waitUntil(() -> login.getString(R.string.java_lp_login_success).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void registerWithAVerificationCode() {
        LoginActivity login = startAndAccept();
        click(view(login, R.id.btn_register));
        assertEquals(View.VISIBLE, view(login, R.id.rl_get_register_account).getVisibility());
        click(view(login, R.id.btn_send_verification_code));
        // An empty account and then a malformed one are refused at once, without a wait.
        assertEquals(login.getString(R.string.java_lp_acc_notnull), ShadowToast.getTextOfLatestToast());
        type(view(login, R.id.et_get_register_accoung), "not an account");
        click(view(login, R.id.btn_send_verification_code));
        assertEquals(login.getString(R.string.java_lp_acc_wrong), ShadowToast.getTextOfLatestToast());

        type(view(login, R.id.et_get_register_accoung), "cara@example.com");
        click(view(login, R.id.btn_send_verification_code));
        waitUntil(() -> view(login, R.id.rl_verification_code).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, view(login, R.id.rl_get_register_account).getVisibility());
        // After the code is sent, the account panel hides, the message ends with the address and
        // resending is disabled.
        assertTrue(text(login, R.id.tv_show_send_msg).endsWith("cara@example.com"));
        assertFalse(view(login, R.id.tv_resend_verification_code).isEnabled());
        // The fake platform keeps the last code it sent, so the test can type the right one later.
        String code = platform.lastVerificationCode("cara@example.com");

        type(view(login, R.id.et_input_register_pwd), "newpass1");
        type(view(login, R.id.et_reinput_pwd), "newpass2");
        click(view(login, R.id.btn_verify_code));
        waitForToast(login.getString(R.string.java_la_pwd_dif));
        type(view(login, R.id.et_reinput_pwd), "newpass1");
        // Picks a code that differs from the real one whatever it is: 111111 if the real code is
        // 000000, otherwise 000000.
        type(view(login, R.id.et_input_verification_code), code.equals("000000") ? "111111" : "000000");
        click(view(login, R.id.btn_verify_code));
        waitForToast(login.getString(R.string.java_la_verification_fail));
        // A failed code check creates no account.
        assertNull(platform.accountState("cara@example.com"));

        type(view(login, R.id.et_input_verification_code), code);
        click(view(login, R.id.btn_verify_code));
        waitUntil(() -> view(login, R.id.rl_finish_register).getVisibility() == View.VISIBLE);
        // The platform stores the password typed in the register form.
        assertEquals("newpass1", platform.accountState("cara@example.com").get("password"));

        // An account registered already gets no code.
        click(view(login, R.id.btn_after_register));
        click(view(login, R.id.btn_register));
        click(view(login, R.id.btn_send_verification_code));
        waitForToast("Account already registered");
        assertEquals(View.VISIBLE, view(login, R.id.rl_get_register_account).getVisibility());

        // A phone number shows the country prefix picked for it and gets its code with it.
        type(view(login, R.id.et_get_register_accoung), "5550100");
        assertEquals("+1", text(login, R.id.tv_register_account));
        // Row 6 is India, and the code request then carries 91 as the phone's country code.
        pickCountry(login, view(login, R.id.tv_register_account), 6, "India (91)");
        assertEquals("+91", text(login, R.id.tv_register_account));
        click(view(login, R.id.btn_send_verification_code));
        waitUntil(() -> view(login, R.id.rl_verification_code).getVisibility() == View.VISIBLE);
        assertEquals("91", platform.lastVerificationPhoneCode("5550100"));
    }

    @Test
    public void resetAForgottenPasswordWithThePickedCountryCode() {
        platform.addAccount("5550123", "oldpass1");
        LoginActivity login = startAndAccept();
        click(view(login, R.id.tv_forget_pwd));
        ForgetPwdActivity forget = next(login, ForgetPwdActivity.class);
        type(view(forget, R.id.et_input_forget_account), "5550999");
        click(view(forget, R.id.btn_next_send_code));
        // An unregistered number is refused before the country code comes into play.
        waitForToast("Account not registered");

        // The phone number's country: Brazil, picked from the list.
        type(view(forget, R.id.et_input_forget_account), "5550123");
        TextView prefix = view(forget, R.id.tv_show_country_code);
        // The prefix appears only after the registered number is typed, so it is waited for, with
        // +1 as the default.
        waitUntil(() -> prefix.getVisibility() == View.VISIBLE && "+1".equals(prefix.getText().toString()));
        // Row 7 of the country list is Brazil.
        pickCountry(forget, prefix, 7, "Brazil (55)");
        assertEquals("+55", prefix.getText().toString());

        click(view(forget, R.id.btn_next_send_code));
        waitUntil(() -> view(forget, R.id.rl_change_pwd).getVisibility() == View.VISIBLE);
        assertEquals("55", platform.lastVerificationPhoneCode("5550123"));
        String code = platform.lastVerificationCode("5550123");
        type(view(forget, R.id.et_input_code_for_forget), code);
        type(view(forget, R.id.et_input_new_pwd), "newpass1");
        type(view(forget, R.id.et_input_new_pwd_again), "newpass9");
        click(view(forget, R.id.btn_start_change_pwd));
        // Mismatched new passwords are refused at once, without a wait.
        assertEquals(forget.getString(R.string.pwd_different), ShadowToast.getTextOfLatestToast());
        type(view(forget, R.id.et_input_new_pwd_again), "newpass1");
        // The same code choice as in the register test, so this code is surely wrong.
        type(view(forget, R.id.et_input_code_for_forget), code.equals("000000") ? "111111" : "000000");
        click(view(forget, R.id.btn_start_change_pwd));
        waitForToast("Wrong verification code");
        // A wrong code leaves the old password in place.
        assertEquals("oldpass1", platform.accountState("5550123").get("password"));

        // The code counts for +55 5550123, so the reset succeeds only with that country code.
        type(view(forget, R.id.et_input_code_for_forget), code);
        click(view(forget, R.id.btn_start_change_pwd));
        // The screen finishes on success, and the success toast is read after that.
        waitUntil(forget::isFinishing);
        assertEquals(forget.getString(R.string.java_fpa_change_success), ShadowToast.getTextOfLatestToast());
        assertEquals("newpass1", platform.accountState("5550123").get("password"));
    }
}

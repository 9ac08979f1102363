/*
 * Drives the help screens reached from the account menu after login. The three hub questions each
 * open a web page whose text begins with its title. The Wi-Fi check either toasts a no-Wi-Fi
 * message or starts the detection screen carrying the SSID. Feedback goes out through a chooser
 * that wraps a mailto intent, and the crash log is attached only when it is chosen and the file
 * exists. Three of the four tests begin at helpCenter(); the Wi-Fi topics screen is built
 * directly. Started intents are read in order from the activity's shadow, so each test drains them
 * or consumes them as the app starts them.
 */
package com.taltemex.freecam.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.webkit.WebView;
import android.widget.CheckBox;

import com.taltemex.freecam.AppTestCase;
import com.taltemex.freecam.R;
import com.taltemex.freecam.velravik.addDevice.airLink.DetetionActivity;
import com.taltemex.freecam.velravik.helpCenter.FeedbackActivity;
import com.taltemex.freecam.velravik.helpCenter.MoreHelpActivity;
import com.taltemex.freecam.velravik.helpCenter.MoreHelp_Prompt.WifiAdapterActivity;
import com.taltemex.freecam.velravik.helpCenter.MoreHelp_Prompt.WifiPwdActivity;
import com.taltemex.freecam.velravik.helpCenter.MoreHelp_Prompt.WifiSignalActivity;
import com.taltemex.freecam.velravik.helpCenter.NewHelpCenterActivity;
import com.taltemex.freecam.velravik.helpCenter.ShowWebPageActivity;
import com.taltemex.freecam.velravik.main.MainUIActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.nio.file.Files;

import standin.start.ShadowWebEngine;

/** The help hub and its pages, feedback by mail, the Wi-Fi help topics. */
public class HelpJobTest extends AppTestCase {
    private static final String ANN = "ann@example.com";

    /**
     * Registers the account and logs in with the same password. It then clicks the account-setting
     * button and the help-center row of the dialog that opens, and returns the activity the main
     * screen starts next.
     */
    private NewHelpCenterActivity helpCenter() {
        platform.addAccount(ANN, "secret12");
        MainUIActivity main = logIn(ANN, "secret12");
        click(main.findViewById(R.id.btn_show_account_setting));
        click(latestDialog().findViewById(R.id.rl_helpcenter));
        return next(main, NewHelpCenterActivity.class);
    }

    @Test
    public void theHelpHubOpensItsThreeHelpPages() {
        NewHelpCenterActivity help = helpCenter();
        int[] rows = {R.id.rl_help_qusetion_1, R.id.rl_help_qusetion_2, R.id.rl_help_qusetion_3};
        String[] titles = {"How do I add a camera?", "How do I share a camera?", "Why is the camera offline?"};
        for (int i = 0; i < rows.length; i++) {
            click(help.findViewById(rows[i]));
            ShowWebPageActivity page = next(help, ShowWebPageActivity.class);
            String title = titles[i];
            // Waits for the title among the page's texts before reading the WebView itself, so the
            // startsWith check never runs on an empty page.
            waitUntil(() -> texts(page).contains(title));
            String text = ShadowWebEngine.of((WebView) page.findViewById(R.id.wv_web_page)).text();
            assertTrue(text, text.startsWith(title));
            // Return must finish the page, so the next loop pass clicks on the hub again.
            click(page.findViewById(R.id.btn_web_page_return));
            assertTrue(page.isFinishing());
        }
    }

    @Test
    public void theWifiCheckNeedsWifi() {
        NewHelpCenterActivity help = helpCenter();
        ConnectivityManager cm = (ConnectivityManager) help.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Wi-Fi is reported as disconnected, so the click must show the no-Wi-Fi toast.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        click(help.findViewById(R.id.rl_wifi_detetion_help));
        assertEquals(help.getString(R.string.detetion_no_wifi), ShadowToast.getTextOfLatestToast());

        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // The connection info is shadowed on the application context's WifiManager, and the SSID
        // set here must reach the detection intent.
        WifiManager wifi = (WifiManager) help.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        ShadowWifiInfo info = shadowOf(wifi.getConnectionInfo());
        info.setSSID("HomeNet");
        click(help.findViewById(R.id.rl_wifi_detetion_help));
        Intent detection = shadowOf(help).getNextStartedActivity();
        assertEquals(DetetionActivity.class.getName(), detection.getComponent().getClassName());
        // Only the string form of the extras is checked for the SSID; the key it travels under is
        // not.
        assertTrue(String.valueOf(detection.getExtras()), String.valueOf(detection.getExtras()).contains("HomeNet"));
    }

    @Test
    public void feedbackGoesToTheMailAppWithTheCrashLogWhenChosen() throws Exception {
        NewHelpCenterActivity help = helpCenter();
        click(help.findViewById(R.id.iv_feedback));
        FeedbackActivity feedback = next(help, FeedbackActivity.class);
        // Drains every activity queued while the feedback screen opened, so later
        // getNextStartedActivity calls see only what Send starts.
        while (shadowOf(feedback).getNextStartedActivity() != null) {
            // the screen's permission request
        }

        // Nothing typed: only a prompt.
        type(feedback.findViewById(R.id.et_input), "   ");
        // Input of only spaces counts as nothing typed: a prompt toast and no started activity.
        click(feedback.findViewById(R.id.btn_commint_send));
        assertEquals("Describe the problem first", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(feedback).getNextStartedActivity());

        type(feedback.findViewById(R.id.et_input), "The night view is dark");
        click(feedback.findViewById(R.id.btn_commint_send));
        Intent mail = mail(feedback);
        assertEquals("The night view is dark", mail.getStringExtra(Intent.EXTRA_TEXT));
        // With the crash-log box unchecked, no attachment stream is set.
        assertNull(mail.getParcelableExtra(Intent.EXTRA_STREAM));

        // The crash log is chosen but there is none: the same mail without it.
        click(feedback.findViewById(R.id.cb_crash));
        assertTrue(((CheckBox) feedback.findViewById(R.id.cb_crash)).isChecked());
        click(feedback.findViewById(R.id.btn_commint_send));
        assertNull(mail(feedback).getParcelableExtra(Intent.EXTRA_STREAM));

        // The crash log is looked for at Camb/crash.log under external storage; once the file
        // exists, the next Send attaches its file Uri.
        File log = new File(Environment.getExternalStorageDirectory(), "Camb/crash.log");
        log.getParentFile().mkdirs();
        Files.write(log.toPath(), "java.lang.IllegalStateException\n".getBytes("UTF-8"));
        click(feedback.findViewById(R.id.btn_commint_send));
        assertEquals(Uri.fromFile(log), mail(feedback).getParcelableExtra(Intent.EXTRA_STREAM));
    }

    /** The mail the chooser offers to the mail apps. */
    private static Intent mail(Activity feedback) {
        // Consumes the next started activity, so each call checks exactly one Send. That intent
        // must be a chooser titled "Send with" wrapping an ACTION_SENDTO mailto intent whose
        // subject contains "Feedback", and the inner intent is returned for the caller's own
        // checks.
        Intent chooser = shadowOf(feedback).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Send with", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).contains("Feedback"));
        return mail;
    }

    @Test
    public void theWifiHelpTopicsOpenTheirScreens() {
        // Nothing in the app opens this screen; it is built here as Android would.
        MoreHelpActivity more = Robolectric.buildActivity(MoreHelpActivity.class).setup().get();
        // Each row is {view id, title shown on both the list and the topic screen, screen class};
        // the casts in the loop rely on this order.
        Object[][] topics = {{R.id.rl_help_qusetion_1, "Router settings", WifiAdapterActivity.class},
                {R.id.rl_help_qusetion_2, "Wi-Fi signal", WifiSignalActivity.class},
                {R.id.rl_help_qusetion_3, "Wi-Fi password", WifiPwdActivity.class}};
        for (Object[] topic : topics) {
            assertTrue(texts(more).contains((String) topic[1]));
            click(more.findViewById((Integer) topic[0]));
            // The cast holds because every third element of topics is an Activity class.
            @SuppressWarnings("unchecked")
            Activity screen = next(more, (Class<? extends Activity>) topic[2]);
            assertTrue(texts(screen).toString(), texts(screen).contains(topic[1]));
            // Back must finish each topic screen, so the next row is clicked on the help list
            // again.
            screen.onBackPressed();
            assertTrue(screen.isFinishing());
        }
        click(more.findViewById(R.id.more_help_back));
        assertTrue(more.isFinishing());
    }
}

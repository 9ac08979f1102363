/*
 * Runs the cloud-service screens: each test seeds the platform with an account, bound cameras and
 * their cloud state, logs in, opens the cloud-state list from the account menu, then reads or taps
 * its rows. Rows are found by camera alias among the list's laid-out children, and an order page
 * is read as the text its web view holds. Orders are checked both on the page and in the
 * platform's records, space-separated strings whose first word is the order id.
 */
package com.taltemex.freecam.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.braintreepayments.api.dropin.DropInActivity;
import com.braintreepayments.api.dropin.DropInRequest;
import com.braintreepayments.api.dropin.DropInResult;
import com.braintreepayments.api.models.CardNonce;
import com.braintreepayments.api.models.PaymentMethodNonce;
import com.taltemex.freecam.AppTestCase;
import com.taltemex.freecam.R;
import com.taltemex.freecam.velravik.main.MainUIActivity;
import com.taltemex.freecam.velravik.personalcenter.cloud.CloudStateActivity;
import com.velravik.cloud.activity.HistoryOrdersActivity;
import com.velravik.cloud.activity.OrderDetailWebViewActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import standin.start.ShadowWebEngine;

/** Cloud state, auto-pay, buying a plan, the order list. A tall screen shows all rows. */
@Config(qualifiers = "h1600dp")
public class CloudJobTest extends AppTestCase {
    private static final String ANN = "ann@example.com";
    /**
     * One day in milliseconds (24 × 60 × 60 × 1000), used to set expiry times relative to now.
     */
    private static final long DAY = 86400000L;

    /** The device list of ann with the cameras seeded, and its cloud-state screen from the menu. */
    private CloudStateActivity cloudState(String... aliases) {
        // The account must already exist on the platform, and aliases must hold at least one name,
        // since the first one is read unconditionally.
        MainUIActivity main = logIn(ANN, "secret12");
        // The menu hands the device list to the cloud screen, so the menu is opened only once the
        // first camera shows in that list.
        waitUntil(() -> texts(main).contains(aliases[0]));
        click(main.findViewById(R.id.btn_show_account_setting));
        click(latestDialog().findViewById(R.id.rl_cloud_service));
        CloudStateActivity cloud = next(main, CloudStateActivity.class);
        // Waits until every alias shows, so the row lookups that follow find all rows.
        waitUntil(() -> texts(cloud).containsAll(Arrays.asList(aliases)));
        return cloud;
    }

    /** The texts of the row of one camera. */
    private static List<String> row(Activity cloud, String alias) {
        // Only laid-out children are searched, hence the tall screen; an alias with no row gives
        // an empty list, so the caller's assertEquals fails with a readable diff.
        RecyclerView list = cloud.findViewById(R.id.rv_cloud_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> texts = texts(list.getChildAt(i));
            if (texts.contains(alias)) {
                return texts;
            }
        }
        return Collections.emptyList();
    }

    /**
     * Does nothing when no row shows the alias; the orderPage call that follows then fails, as no
     * order screen was started.
     */
    private static void clickRowButton(Activity cloud, String alias) {
        RecyclerView list = cloud.findViewById(R.id.rv_cloud_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(alias)) {
                click(list.getChildAt(i).findViewById(R.id.cloud_btn));
                return;
            }
        }
    }

    private static List<String> texts(View view) {
        return standin.start.AppStart.visibleTexts(view);
    }

    private OrderDetailWebViewActivity orderPage(Activity from) {
        OrderDetailWebViewActivity order = next(from, OrderDetailWebViewActivity.class);
        waitUntil(() -> page(order).contains("unpaid"));
        return order;
    }

    private static String page(Activity activity) {
        return ShadowWebEngine.of((WebView) activity.findViewById(R.id.velravik_cloud_order_detail_webview)).text();
    }

    @Test
    public void theCloudStateOfMyCamerasShowsEachStateAndItsButton() {
        platform.addAccount(ANN, "secret12");
        platform.bindCamera(ANN, "CAM1", "Hall", "C1", true);
        platform.bindCamera(ANN, "CAM2", "Yard", "C1", true);
        platform.bindCamera(ANN, "CAM3", "Shed", "C1", true);
        platform.bindCamera(ANN, "CAM4", "Gate", "C1", true);
        // Attic is the only camera bound with false, and its row is the one expected without a
        // button.
        platform.bindCamera(ANN, "CAM5", "Attic", "C1", false);
        long far = System.currentTimeMillis() + 40 * DAY;
        // 3 × 86400000 + 43200000 = 302400000 ms ahead; the row is expected to read 3 days, and
        // the extra half day leaves room for the time the login and loading take.
        platform.setCloudState("CAM2", 2, System.currentTimeMillis() + 3 * DAY + DAY / 2);
        platform.setCloudState("CAM3", 2, far);
        platform.setCloudState("CAM4", 2, System.currentTimeMillis() - DAY);
        platform.setCloudState("CAM5", 0, 0);

        CloudStateActivity cloud = cloudState("Hall", "Yard", "Shed", "Gate", "Attic");

        assertEquals(Arrays.asList("Hall", "No cloud service yet", "Buy"), row(cloud, "Hall"));
        assertEquals(Arrays.asList("Yard", "Expires in 3 days", "Renew"), row(cloud, "Yard"));
        // Formatted from the same far value in the default locale, so the expected text does not
        // depend on the day the test runs.
        String date = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).format(new Date(far));
        assertEquals(Arrays.asList("Shed", date + " expires", "Renew"), row(cloud, "Shed"));
        assertEquals(Arrays.asList("Gate", "Expired", "Renew"), row(cloud, "Gate"));
        assertEquals(Arrays.asList("Attic", "Not supported"), row(cloud, "Attic"));
    }

    @Test
    public void withoutOwnCamerasTheCloudStateIsEmpty() throws Exception {
        // A new process: the device list that the menu hands over starts empty.
        java.lang.reflect.Field list = MainUIActivity.class.getDeclaredField("mDeviceList");
        list.setAccessible(true);
        // mDeviceList is static, so it is set with a null target; the new empty list replaces
        // whatever an earlier test left in the process.
        list.set(null, new java.util.ArrayList<>());
        platform.addAccount(ANN, "secret12");
        MainUIActivity main = logIn(ANN, "secret12");
        click(main.findViewById(R.id.btn_show_account_setting));
        click(latestDialog().findViewById(R.id.rl_cloud_service));
        CloudStateActivity cloud = next(main, CloudStateActivity.class);
        assertEquals(View.VISIBLE, cloud.findViewById(R.id.rl_cloud_list_empty).getVisibility());
        assertEquals(View.GONE, cloud.findViewById(R.id.sl_refresh).getVisibility());
    }

    @Test
    public void autoPaySupportTurnsTheButtonsIntoSubscriptions() {
        // addAccount returns the platform object, so auto-pay is switched on for the same account
        // in one chain.
        platform.addAccount(ANN, "secret12").setAutoPay(ANN, true);
        platform.bindCamera(ANN, "CAM1", "Hall", "C1", true);
        platform.bindCamera(ANN, "CAM2", "Yard", "C1", true);
        platform.bindCamera(ANN, "CAM3", "Shed", "C1", true);
        platform.bindCamera(ANN, "CAM4", "Gate", "C1", true);
        long far = System.currentTimeMillis() + 40 * DAY;
        // All three get the same expiry and differ only in subscription value; the assertions
        // below tie 1, 4 and 2 to the In service, Service error and dated Subscribe rows.
        platform.setCloudState("CAM2", 2, far).setSubscription("CAM2", 1);
        platform.setCloudState("CAM3", 2, far).setSubscription("CAM3", 4);
        platform.setCloudState("CAM4", 2, far).setSubscription("CAM4", 2);

        CloudStateActivity cloud = cloudState("Hall", "Yard", "Shed", "Gate");

        String date = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).format(new Date(far));
        assertEquals(Arrays.asList("Hall", "No cloud service yet", "Subscribe"), row(cloud, "Hall"));
        assertEquals(Arrays.asList("Yard", "In service", "View"), row(cloud, "Yard"));
        assertEquals(Arrays.asList("Shed", "Service error", "View"), row(cloud, "Shed"));
        assertEquals(Arrays.asList("Gate", date + " expires", "Subscribe"), row(cloud, "Gate"));
    }

    @Test
    public void buyingAPlanOpensTheOrderOfThatCameraAndItStaysUnpaid() throws Exception {
        platform.addAccount(ANN, "secret12");
        platform.bindCamera(ANN, "CAM1", "Hall", "C1", true);
        platform.bindCamera(ANN, "CAM2", "Yard", "C1", true);
        platform.setCloudState("CAM2", 2, System.currentTimeMillis() + 40 * DAY);
        CloudStateActivity cloud = cloudState("Hall", "Yard");

        clickRowButton(cloud, "Hall");
        OrderDetailWebViewActivity order = orderPage(cloud);
        assertTrue(page(order), page(order).contains("camera Hall (CAM1)"));
        assertEquals(1, platform.orders(ANN).size());
        // The pattern pins the camera and the state of the record and accepts any id and number.
        assertTrue(platform.orders(ANN).get(0), platform.orders(ANN).get(0).matches("o\\d+ CAM1 \\d+ unpaid"));

        // Card: the drop-in opens with the platform's client token; cancelling shows the same order again.
        ShadowWebEngine web = ShadowWebEngine.of((WebView) order.findViewById(R.id.velravik_cloud_order_detail_webview));
        web.tap("Card");
        Intent dropIn = shadowOf(order).getNextStartedActivityForResult().intent;
        assertEquals(DropInActivity.class.getName(), dropIn.getComponent().getClassName());
        DropInRequest request = dropIn.getParcelableExtra(DropInRequest.EXTRA_CHECKOUT_REQUEST);
        // getAuthorization is not public, so reflection reads the token the drop-in was opened
        // with.
        Method auth = DropInRequest.class.getDeclaredMethod("getAuthorization");
        auth.setAccessible(true);
        assertTrue((String) auth.invoke(request), ((String) auth.invoke(request)).startsWith("bt-"));
        // A cancelled result carries no data; the page goes back to the same order.
        shadowOf(order).receiveResult(dropIn, Activity.RESULT_CANCELED, null);
        waitUntil(() -> page(order).contains("camera Hall (CAM1)"));

        // A card entered in the drop-in: its nonce goes to the pay server, and the order stays unpaid.
        web.tap("Card");
        dropIn = shadowOf(order).getNextStartedActivityForResult().intent;
        // The nonce lives in private fields of CardNonce and DropInResult, so reflection builds
        // the result the drop-in would return.
        DropInResult card = new DropInResult();
        CardNonce entered = new CardNonce();
        java.lang.reflect.Field nonce = PaymentMethodNonce.class.getDeclaredField("mNonce");
        nonce.setAccessible(true);
        nonce.set(entered, "card-nonce-1");
        java.lang.reflect.Field result = DropInResult.class.getDeclaredField("mPaymentMethodNonce");
        result.setAccessible(true);
        result.set(card, entered);
        // The built result goes under EXTRA_DROP_IN_RESULT, where the order screen reads the nonce
        // it sends on.
        shadowOf(order).receiveResult(dropIn, Activity.RESULT_OK, new Intent().putExtra(DropInResult.EXTRA_DROP_IN_RESULT, card));
        waitUntil(() -> page(order).contains("The card was not charged"));
        assertTrue(page(order), page(order).contains("camera Hall (CAM1)") && page(order).contains("unpaid"));
        // Still one record and still unpaid: the uncharged card neither adds an order nor marks it
        // paid.
        assertEquals(1, platform.orders(ANN).size());
        assertTrue(platform.orders(ANN).get(0), platform.orders(ANN).get(0).endsWith(" unpaid"));

        // Alipay: handed to the Alipay app with the order.
        web.tap("Alipay");
        Intent alipay = shadowOf(order).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, alipay.getAction());
        // The order id is the first word of the record, so a record starting o12 would give
        // order_id=o12.
        assertEquals("alipays://platformapi/startapp?order_id=" + platform.orders(ANN).get(0).split(" ")[0],
                alipay.getDataString());

        // WeChat: no app on the phone, so the order is queried instead, and it is unpaid.
        web.tap("WeChat Pay");
        // With no app to hand the order to, the page switches to the queried order list, whose
        // text starts with Orders.
        waitUntil(() -> page(order).startsWith("Orders"));
        assertEquals(order.getString(R.string.not_install_this_app), ShadowToast.getTextOfLatestToast());
        assertTrue(page(order), page(order).contains("camera Hall (CAM1)") && page(order).contains("unpaid"));

        // Renewing the other camera makes its own order; the first one is unchanged and nothing is paid.
        order.finish();
        clickRowButton(cloud, "Yard");
        OrderDetailWebViewActivity renew = orderPage(cloud);
        assertTrue(page(renew), page(renew).contains("camera Yard (CAM2)"));
        assertEquals(2, platform.orders(ANN).size());
        // The second record belongs to the new CAM2 order, while the first keeps its camera and
        // state.
        assertTrue(platform.orders(ANN).get(1).matches("o\\d+ CAM2 \\d+ unpaid"));
    }

    @Test
    public void withoutTheAlipayAppTheOrderPageOffersToInstallIt() {
        platform.addAccount(ANN, "secret12");
        platform.bindCamera(ANN, "CAM1", "Hall", "C1", true);
        CloudStateActivity cloud = cloudState("Hall");
        clickRowButton(cloud, "Hall");
        OrderDetailWebViewActivity order = orderPage(cloud);

        // With activity checking on, Robolectric throws ActivityNotFoundException for an intent no
        // activity handles, so the tap behaves as on a phone without the payment app.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ShadowWebEngine.of((WebView) order.findViewById(R.id.velravik_cloud_order_detail_webview)).tap("Alipay");
        assertTrue(latestDialog().isShowing());
        assertTrue(texts(latestDialog()).toString(), texts(latestDialog()).contains("立即安装"));
    }

    @Test
    public void theOrderListShowsTheOrdersOfTheCamera() {
        platform.addAccount(ANN, "secret12");
        platform.bindCamera(ANN, "CAM1", "Hall", "C1", true);
        platform.bindCamera(ANN, "CAM2", "Yard", "C1", true);
        CloudStateActivity cloud = cloudState("Hall", "Yard");
        // Yard's order is made first, so the account holds two orders while Hall's list must show
        // only its own.
        clickRowButton(cloud, "Yard");
        orderPage(cloud).finish();
        clickRowButton(cloud, "Hall");
        OrderDetailWebViewActivity order = orderPage(cloud);

        // viewWithText finds only visible views; a hidden orders entry gives null and the click
        // fails.
        click(viewWithText(order.getWindow().getDecorView(), order.getString(R.string.orders)));
        HistoryOrdersActivity history = next(order, HistoryOrdersActivity.class);
        WebView web = history.findViewById(R.id.velravik_cloud_history_webview);
        waitUntil(() -> ShadowWebEngine.of(web).text().startsWith("Orders"));
        String list = ShadowWebEngine.of(web).text();
        assertTrue(list, list.contains("camera Hall (CAM1)") && list.contains("unpaid"));
        assertFalse(list, list.contains("CAM2"));
        assertEquals(2, platform.orders(ANN).size());
    }
}

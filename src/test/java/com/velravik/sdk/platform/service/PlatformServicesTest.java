/*
 * Runs the SDK's AccountService and DeviceService against the `platform` object inherited from
 * AppTestCase, seeding accounts and cameras there and reading its state back. Every call is made
 * blocking with toBlocking().first(), and expected failures are compared by the platform error
 * code carried in PlatformApiError. sdkLogIn fills UserCache, and the device calls made after it
 * run as that user. The last test listens on LocalBroadcastManager for the force-logout action and
 * waits for it after a stale token is refused.
 */
package com.velravik.sdk.platform.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.taltemex.freecam.AppTestCase;
import com.taltemex.freecam.cache.DeviceCache;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.constant.device.SubscripType;
import com.velravik.sdk.platform.constant.user.LoginDetect;
import com.velravik.sdk.platform.constant.user.UserType;
import com.velravik.sdk.platform.constant.user.VerifyType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.service.v5.AccountService;
import com.velravik.sdk.throwable.PlatformApiError;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/** The SDK's own services against the platform stand-in: the error codes and the device list. */
public class PlatformServicesTest extends AppTestCase {

    private static final AccountService ACCOUNTS = AccountService.getService();

    /**
     * Gives the error code of the first failure; a call that succeeds fails the test instead.
     */
    private static int errorOf(Observable<?> call) {
        try {
            call.toBlocking().first();
        } catch (PlatformApiError e) {
            return e.getPlatformErrorCode();
        }
        fail("the call succeeded");
        // fail throws, so this line only satisfies the compiler.
        return 0;
    }

    private static void sdkLogIn(String name, String password) {
        // Blocks until login completes, leaving the user and token in UserCache for later calls.
        ACCOUNTS.login(1, name, password, UserType.EMAIL, "", "", null, LoginDetect.CLOSE, "").toBlocking().first();
    }

    @Test
    public void loginAndRegisterAnswerFromTheAccounts() {
        platform.addAccount("ann@example.com", "secret12");
        // An unknown name is checked before a wrong password on a known one, so the two codes stay
        // apart.
        assertEquals(PlatformApiError.ACCOUNT_NOT_REGISTERED, errorOf(
                ACCOUNTS.login(1, "bob@example.com", "x", UserType.EMAIL, "", "", null, LoginDetect.CLOSE, "")));
        assertEquals(PlatformApiError.WRONG_PASSWORD, errorOf(
                ACCOUNTS.login(1, "ann@example.com", "x", UserType.EMAIL, "", "", null, LoginDetect.CLOSE, "")));
        sdkLogIn("ann@example.com", "secret12");
        // The token cached by the SDK must be the one the platform issued for this account.
        assertEquals(platform.accountState("ann@example.com").get("token"), UserCache.getCache().getUser().getToken());
        assertEquals("ann@example.com", UserCache.getCache().getLastestLoginUser().getAccountName());

        // Registering: no code yet, a code, a wrong code, the right one, then the name is taken.
        assertEquals(PlatformApiError.ACCOUNT_REGISTERED, errorOf(ACCOUNTS.register(1, "ann@example.com", UserType.EMAIL, "1", "US")));
        // No register request has been made for this address yet, so there is no code to match and
        // the check reports VERIFY_CODE_EXPIRED.
        assertEquals(PlatformApiError.VERIFY_CODE_EXPIRED, errorOf(
                ACCOUNTS.checkVerifyCode(1, "cara@example.com", "1", "123456", VerifyType.USER_REGIST_VERIFY)));
        ACCOUNTS.register(1, "cara@example.com", UserType.EMAIL, "1", "US").toBlocking().first();
        String code = platform.lastVerificationCode("cara@example.com");
        // Picks a six-digit code that always differs from the issued one: if the code is "000000",
        // "111111" is used instead.
        String wrong = code.equals("000000") ? "111111" : "000000";
        assertEquals(PlatformApiError.WRONG_VERIFY_CODE, errorOf(
                ACCOUNTS.checkUserRegister(1, "cara@example.com", "pw", "1", wrong, "", null, true)));
        ACCOUNTS.checkVerifyCode(1, "cara@example.com", "1", code, VerifyType.USER_REGIST_VERIFY).toBlocking().first();
        // Finishes registration with the alias "Cara", which the next line reads back from the
        // platform.
        ACCOUNTS.checkUserRegister(1, "cara@example.com", "pw", "1", code, "Cara", null, true).toBlocking().first();
        assertEquals("Cara", platform.accountState("cara@example.com").get("alias"));
        // Once registration is complete, the same name is refused with ACCOUNT_REGISTERED.
        assertEquals(PlatformApiError.ACCOUNT_REGISTERED, errorOf(
                ACCOUNTS.checkUserRegister(1, "cara@example.com", "pw", "1", code, "", null, true)));
    }

    @Test
    public void addedCamerasAreListedAndAnotherAccountsAreRefused() {
        platform.addAccount("ann@example.com", "secret12").addAccount("bob@example.com", "pw");
        platform.addCamera("cam1", "IPC", true).addCamera("cam2", "IPC", false);
        // cam3 is bound to bob, so adding it as ann gives DEVICE_ADDED_BY_OTHER; cam9 was never
        // created and gives DEVICE_NOT_EXIST.
        platform.bindCamera("bob@example.com", "cam3", "Bob cam", "IPC", true);
        sdkLogIn("ann@example.com", "secret12");
        DeviceService devices = Velravik.get().getPlatformDeviceService();
        // Cameras that exist on the platform but were not added by this user are not listed.
        assertEquals(0, devices.getDeviceList(1, 1, 20).toBlocking().first().getDeviceList().size());

        devices.addDevice(1, "cam1", "Porch", "freecam", ",", SubscripType.NOT_SUPPORT_SUBSCRIPTION).toBlocking().first();
        devices.addDevice(1, "cam2", "Garage", "freecam", ",", SubscripType.NOT_SUPPORT_SUBSCRIPTION).toBlocking().first();
        assertEquals(PlatformApiError.DEVICE_ADDED_BY_OTHER, errorOf(
                devices.addDevice(1, "cam3", "Mine", "freecam", ",", SubscripType.NOT_SUPPORT_SUBSCRIPTION)));
        assertEquals(PlatformApiError.DEVICE_NOT_EXIST, errorOf(
                devices.addDevice(1, "cam9", "None", "freecam", ",", SubscripType.NOT_SUPPORT_SUBSCRIPTION)));
        List<String> listed = new ArrayList<>();
        for (Device d : devices.getDeviceList(1, 1, 20).toBlocking().first().getDeviceList()) {
            listed.add(d.getDeviceId() + " " + d.getAlias() + " " + d.getOnlineType() + " " + d.getGetType());
        }
        // Expects the cameras in the order they were added, with the online flag passed to
        // addCamera shown as ONLINE or OFFLINE.
        assertEquals("[cam1 Porch ONLINE ADDED, cam2 Garage OFFLINE ADDED]", listed.toString());
        // Fetching the list also fills DeviceCache.
        assertEquals("Garage", DeviceCache.getInstance().getDevice("cam2").getAlias());
    }

    @Test
    public void rejectedTokensSendTheForceLogoutBroadcast() {
        Context app = RuntimeEnvironment.getApplication();
        List<String> received = new ArrayList<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent.getAction());
            }
        }, new IntentFilter("com.velravik.video.force_logout"));
        platform.addAccount("ann@example.com", "secret12");

        // Logged in on another phone: the old token is refused with 1004.
        sdkLogIn("ann@example.com", "secret12");
        String old = UserCache.getCache().getUser().getToken();
        sdkLogIn("ann@example.com", "secret12");
        // The second login issued a new token; putting the old one back makes the next request
        // carry a token that is no longer current.
        UserCache.getCache().getUser().setToken(old);
        assertEquals(PlatformApiError.LOGGED_IN_ELSEWHERE,
                errorOf(Velravik.get().getPlatformDeviceService().getDeviceList(1, 1, 20)));
        // The broadcast arrives asynchronously, so the test waits before checking its action.
        waitUntil(() -> received.size() == 1);
        assertEquals("com.velravik.video.force_logout", received.get(0));
    }
}

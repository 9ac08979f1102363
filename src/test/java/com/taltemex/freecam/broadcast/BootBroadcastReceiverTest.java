/*
 * Checks that the boot broadcast brings back the saved session and restarts push after a reboot,
 * and that after a logout no token comes back. Each reboot stops push, drops the in-memory user
 * cache and sends the boot broadcast.
 */
package com.taltemex.freecam.broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.Intent;

import com.taltemex.freecam.AppTestCase;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.service.v5.AccountService;
import com.velravik.sdk.push.DanaPushService;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

public class BootBroadcastReceiverTest extends AppTestCase {

    /** What a reboot takes away: the push channel and the session held in memory. */
    private static void reboot(Context app) throws Exception {
        DanaPushService.stopService(app);
        // mCache is static, so clearing it by reflection means the user read after the broadcast
        // can only come from what the boot handling restores.
        Field cache = UserCache.class.getDeclaredField("mCache");
        cache.setAccessible(true);
        cache.set(null, null);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Runs the main looper so the broadcast is handled before the assertions.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void bootRestoresTheSavedSessionAndPushUnlessLoggedOut() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        platform.addAccount("ann@example.com", "secret12");
        logIn("ann@example.com", "secret12");
        String token = platform.accountState("ann@example.com").get("token");
        // Consumes the recorded service starts up to the push one, so the wait after the reboot
        // needs a later start.
        waitUntil(() -> pushService(false));

        reboot(app);
        assertEquals(token, UserCache.getCache().getUser().getToken());
        assertEquals("ann@example.com", UserCache.getCache().getUser().getAccountName());
        waitUntil(() -> pushService(false));

        // After a logout there is no session to restore.
        AccountService.getService().logout(1).toBlocking().first();
        reboot(app);
        assertNull(UserCache.getCache().getUser().getToken());
    }
}

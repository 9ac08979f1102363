// Stand-in for ru.alexbykov.nopermission.PermissionHelper (not served on Maven Central): asks for
// runtime permissions and reports granted, denied or "never ask again" to the callbacks.
package ru.alexbykov.nopermission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionHelper {
    private static final int REQUEST_CODE = 1005;

    private final Activity activity;
    private String[] permissions;
    private Runnable successListener;
    private Runnable deniedListener;
    private Runnable neverAskAgainListener;

    public PermissionHelper(Activity activity) {
        this.activity = activity;
    }

    public PermissionHelper check(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public PermissionHelper onSuccess(Runnable listener) {
        successListener = listener;
        return this;
    }

    public PermissionHelper onDenied(Runnable listener) {
        deniedListener = listener;
        return this;
    }

    public PermissionHelper onNeverAskAgain(Runnable listener) {
        neverAskAgainListener = listener;
        return this;
    }

    /** Reports success at once when everything is granted, otherwise asks the user. */
    public void run() {
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
            }
        }
        if (missing.isEmpty()) {
            call(successListener);
        } else {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        if (grantResults.length == 0) {
            call(deniedListener);
            return;
        }
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                boolean canAskAgain = ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i]);
                call(canAskAgain ? deniedListener : neverAskAgainListener);
                return;
            }
        }
        call(successListener);
    }

    private static void call(Runnable r) {
        if (r != null) {
            r.run();
        }
    }
}

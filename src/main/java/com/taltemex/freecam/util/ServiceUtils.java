/*
 * Reports whether Google Play services can be used, counting an installed but outdated version as
 * usable.
 */
package com.taltemex.freecam.util;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.taltemex.freecam.base.LsvtApplication;

public class ServiceUtils {
    public static boolean isGooglePlayServicesAvailable() {
        int result = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(LsvtApplication.get());
        // SERVICE_VERSION_UPDATE_REQUIRED also returns true, so callers must cope with an old
        // services version.
        return result == ConnectionResult.SUCCESS || result == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED;
    }
}

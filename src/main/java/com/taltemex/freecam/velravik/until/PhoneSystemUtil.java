/*
 * Reports the phone system by whether Build exposes a hasSmartBar method, looked up by reflection.
 */
package com.taltemex.freecam.velravik.until;

import android.os.Build;

import java.lang.reflect.Method;

public class PhoneSystemUtil {

    public static boolean isFlyme(){
        Method method;
        boolean hasFlymeFeature = false;
        try {
            // getMethod throws when the method is absent, and the catch turns that into false.
            method = Build.class.getMethod("hasSmartBar");
            if (method != null) {
                hasFlymeFeature = true;
            }
        } catch (Exception e) {
            hasFlymeFeature = false;
        }
        return hasFlymeFeature;
    }
}

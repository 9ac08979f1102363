/*
 * Shows the screens' messages as short toasts, reusing one toast so a new message replaces the
 * one still on screen.
 */
package com.taltemex.freecam.introduction;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    private static Toast sToast;

    public static void showMessage(Context context, String msg) {
        if (sToast != null) {
            sToast.cancel();
        }
        sToast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        sToast.show();
    }
}

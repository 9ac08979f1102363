package com.velravik.cloud.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ProgressBar;

/**
 * A spinner over the screen that the user cannot dismiss. The last one created is kept, so the
 * code that started the wait can find it again with getDialog to dismiss it.
 */
public class LoadingDialog extends Dialog {
    private static LoadingDialog sDialog;

    private LoadingDialog(Context context) {
        super(context);
        setContentView(new ProgressBar(context));
        setCancelable(false);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /** A new dialog for the screen; an earlier one still showing is dismissed. */
    public static synchronized LoadingDialog createDefault(Context context) {
        if (sDialog != null && sDialog.isShowing()) {
            sDialog.dismiss();
        }
        sDialog = new LoadingDialog(context);
        return sDialog;
    }

    /** The last dialog created and not yet dismissed, or null. */
    public static synchronized LoadingDialog getDialog() {
        return sDialog;
    }

    @Override
    public void dismiss() {
        synchronized (LoadingDialog.class) {
            if (sDialog == this) {
                sDialog = null;
            }
        }
        if (isShowing()) {
            super.dismiss();
        }
    }
}

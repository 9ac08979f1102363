/*
 * Base class for the app's activities that forwards each lifecycle step to one static callback and
 * offers two kinds of progress indicator. The callback is a single static field shared by every
 * subclass, so setting it once covers all activities and setting it again replaces it. Each
 * forward happens after the framework call, and only when a callback is set.
 */
package com.velravik.cloud.activity.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;

import com.velravik.cloud.dialog.LoadingDialog;

public class BaseActivity extends FragmentActivity{
    private ProgressDialog mDialog;

    /**
     * Static, so it outlives any single activity; the registered callback receives every subclass
     * instance as a plain Activity.
     */
    private static OnBaseActivityCallback mCallback;

    public static void setActivityCallback(OnBaseActivityCallback callback) {
        mCallback = callback;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mCallback != null) {
            mCallback.onCreateCallback(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mCallback != null) {
            mCallback.onResumeCallback(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mCallback != null) {
            mCallback.onPauseCallback(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mCallback != null) {
            mCallback.onStopCallback(this);
        }
    }

    @Override
    protected void onDestroy() {
        dismissProgDialog();
        super.onDestroy();
        if (mCallback != null) {
            mCallback.onDestroyCallback(this);
        }
    }

    /**
     * Reuses one ProgressDialog per activity; calling again while it is showing only updates the
     * message and cancelability.
     */
    public void showProgDialog(CharSequence msg, boolean cancelable) {
        if(mDialog == null) {
            mDialog = new ProgressDialog(this);
        }
        mDialog.setCancelable(cancelable);
        mDialog.setMessage(msg);
        if(!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    /**
     * Convenience form whose dialog cannot be cancelled by the user.
     */
    public void showProgDialog(CharSequence msg) {
        showProgDialog(msg, false);
    }

    public void dismissProgDialog() {
        if(mDialog != null && mDialog.isShowing()) {
            try {
                // Errors from dismissing are swallowed, so callers need no checks of their own.
                mDialog.dismiss();
            } catch (Exception e) {
                //DO NOTHING
            }
        }
    }

    protected void loading() {
        if (this != null) {
            LoadingDialog.createDefault(this).show();
        }
    }

    protected void cancelLoading() {
        // Looks the dialog up through LoadingDialog instead of keeping it here, and does nothing
        // when none is returned.
        LoadingDialog loadingDialog = LoadingDialog.getDialog();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }


    /**
     * Each method receives the activity after the matching framework lifecycle method has already
     * run.
     */
    public interface OnBaseActivityCallback {
        void onCreateCallback(Activity activity);

        void onResumeCallback(Activity activity);

        void onPauseCallback(Activity activity);

        void onStopCallback(Activity activity);

        void onDestroyCallback(Activity activity);
    }
}

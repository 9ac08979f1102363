/*
 * Base of the app's screens. onCreate sets mContext, inflates getContentView() and
 * runs initData(), where the screens build their presenters; screens that bind their layout again
 * through data binding and need its views call initData() once more themselves. loading() and
 * cancelLoading() show and hide one shared loading dialog; requestPermission asks for the runtime
 * permissions that getDeniedPermissions finds not granted yet.
 */
package com.taltemex.freecam.base;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.taltemex.freecam.R;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseActivity extends AppCompatActivity {

    protected Context mContext;
    private AlertDialog mLoadingDialog;

    /**
     * The layout set before initData runs.
     */
    protected abstract int getContentView();

    /**
     * Builds the screen's presenter and reads its intent; runs at the end of onCreate of this class.
     */
    protected abstract void initData();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(getContentView());
        initData();
    }

    /**
     * Moves a screen's title bar below the status bar, as the screens of the app do.
     */
    public void setBelowSystemBar(View title) {
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) title.getLayoutParams();
            lp.topMargin = getResources().getDimensionPixelSize(resourceId);
            title.setLayoutParams(lp);
        }
    }

    /**
     * Shows the loading dialog; callable from any thread.
     */
    protected void loading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                if (mLoadingDialog == null) {
                    mLoadingDialog = new AlertDialog.Builder(BaseActivity.this)
                            .setView(LayoutInflater.from(BaseActivity.this).inflate(R.layout.dialog_loading, null))
                            .setCancelable(false)
                            .create();
                }
                if (!mLoadingDialog.isShowing()) {
                    mLoadingDialog.show();
                }
            }
        });
    }

    /**
     * Hides the loading dialog if it is shown; callable from any thread.
     */
    protected void cancelLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * Asks for those of the given permissions that are not granted yet; the answer comes back
     * through onRequestPermissionsResult with requestCode.
     */
    protected void requestPermission(String[] permissions, int requestCode) {
        List<String> missing = getDeniedPermissions(permissions);
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), requestCode);
        }
    }

    /**
     * Those of the given permissions that are not granted yet, in their order.
     */
    protected List<String> getDeniedPermissions(String[] permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    @Override
    protected void onDestroy() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        super.onDestroy();
    }
}

/*
 * Shows the app's "about" screen: it fills in the installed version name, handles back navigation,
 * and opens the privacy-policy and user-agreement screens. When the global AppData.ISNEWVERSION
 * flag is set, it swaps the logo image and immediately shows an update dialog that mentions
 * AppData.NEWVERSION. From that dialog or the logo, the user can open the download web page in an
 * external viewer. The binding created in onCreate is shared by every helper, so those helpers
 * only run after it is set.
 */
package com.taltemex.freecam.velravik.personalcenter.about;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltemex.freecam.R;
import com.taltemex.freecam.base.BaseActivity;
import com.taltemex.freecam.base.SystemBarTintManager;
import com.taltemex.freecam.databinding.ActivityAboutSoftBinding;
import com.taltemex.freecam.datamodel.AppData;

/**
 * Besides the layout binding, its only state is the update dialog and the cached version string;
 * both are filled lazily during onCreate.
 */
public class AboutSoftActivity extends BaseActivity{

    private ActivityAboutSoftBinding binding;
    /**
     * Only assigned when showUpdateDialog runs; the dialog's button listeners reach it through the
     * outer instance so they can cancel it.
     */
    private AlertDialog dialog_updata;
    /**
     * Stays null until getVersion reads the package version name, and stays null if that lookup
     * fails.
     */
    private String APPVERSION;

    /**
     * Uses an explicit intent with no extras, so the screen needs nothing from its caller.
     */
    public static void startActivity(Context context){
        Intent intent = new Intent();
        intent.setClass(context, AboutSoftActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before SetUIBelowSystemBar and initView run, because both reach
        // every view through it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_about_soft);
        SetUIBelowSystemBar();
        initView();
        getVersion();
    }

    @Override
    protected void initData() {
    }


    @Override
    protected int getContentView() {
        return R.layout.activity_about_soft;
    }

    private void SetUIBelowSystemBar() {

        int statusBarHeight = 0;
        // Asks the platform's own resources for the status bar height; a result of 0 means the
        // dimension was not found, and the margin then stays 0.
        int resourceId = getApplicationContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getApplicationContext().getResources().getDimensionPixelSize(resourceId);
        }

        // The cast only holds while the title bar sits inside a RelativeLayout; pushing it down by
        // the status bar height keeps it from being drawn under a translucent status bar.
        RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams) binding.rlAboutTitle.getLayoutParams();
        layoutParam.topMargin = statusBarHeight;
        binding.rlAboutTitle.setLayoutParams(layoutParam);
    }

    public void setThisTitleColor() {
        // FLAG_TRANSLUCENT_STATUS and the tint manager only apply from API 19, so older devices
        // keep the default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.colorTitleTransparent);
        }
    }

    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            // OR-ing and AND-NOT-ing the single bit changes only the translucent-status flag and
            // leaves the window's other flags as they were.
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    private void initView(){

        // The flag is read once here to pick the logo and show the dialog, and read again on every
        // logo tap.
        if(AppData.ISNEWVERSION){
            binding.ivLogoShowVision.setBackgroundResource(R.drawable.iv_about_new_version);
            showUpdateDialog();
        }

        binding.btnDevaliasReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AboutSoftActivity.this.finish();
            }
        });

        binding.ivLogoShowVision.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the logo does nothing unless a newer version was flagged.
                if(AppData.ISNEWVERSION){
                    ShowGoToUpdata();
                }
            }
        });

        binding.rlPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PrivacyPolicyActivity.startActivity(AboutSoftActivity.this);
            }
        });

        binding.rlUserAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserAgreementActivity.startActivity(AboutSoftActivity.this);
            }
        });
    }

    private void showUpdateDialog(){

        AlertDialog.Builder builder = new AlertDialog.Builder(AboutSoftActivity.this, R.style.AlertDialog);
        View dialog_new_version = View.inflate(AboutSoftActivity.this,R.layout.dialog_new_version,null);
        builder.setView(dialog_new_version);

        Button btn_dialog_sure = (Button) dialog_new_version.findViewById(R.id.btn_go_update);
        Button btn_dialog_cancel = (Button) dialog_new_version.findViewById(R.id.btn_cancel_update);
        TextView tv_show_update_msg = (TextView) dialog_new_version.findViewById(R.id.tv_show_update_msg);

        String update_msg_a = getResources().getString(R.string.xml_dnv_update_msg_a);
        String update_msg_b = getResources().getString(R.string.xml_dnv_update_msg_b);

        // The message is built as the first string, the new version value, and then the second
        // string, separated by single spaces.
        tv_show_update_msg.setText(update_msg_a + " " + AppData.NEWVERSION + " " + update_msg_b);

        // Because the dialog cannot be cancelled, the back key and outside taps do not close it,
        // so only its two buttons dismiss it.
        dialog_updata = builder.setCancelable(false).create();
        dialog_updata.show();

        btn_dialog_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is cancelled before the browser opens, so it is not still showing
                // when the user comes back.
                AboutSoftActivity.this.dialog_updata.cancel();
                ShowGoToUpdata();
            }
        });
        btn_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AboutSoftActivity.this.dialog_updata.cancel();
            }
        });
    }

    private void ShowGoToUpdata(){
        Intent intent= new Intent();
        // This is the generic VIEW action, so whichever app handles the web address opens it.
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse("http://www.vendor.example/app/FreeCamPlus.html");
        intent.setData(content_url);
        startActivity(intent);
    }

    private void getVersion(){

        PackageManager manager = this.getPackageManager();
        try {
            // Flag 0 asks for the basic package info, which is enough to read versionName.
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            APPVERSION = info.versionName;
            binding.tvShowVersionTwo.setText(APPVERSION);
        } catch (PackageManager.NameNotFoundException e) {
            // On failure the version text keeps whatever the layout defines.
            e.printStackTrace();
        }

    }

}

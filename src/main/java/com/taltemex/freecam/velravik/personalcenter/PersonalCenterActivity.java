/*
 * Shows the signed-in user's account page: nickname, a portrait with a blurred copy as backdrop,
 * the account name, the app version or an update notice, and links to the portrait, nickname,
 * password and about screens. onCreate builds the two presenters, inflates the layout through data
 * binding, offsets the title bar, registers a receiver for the app-wide exit broadcast and wires
 * the views. onResume asks the info presenter for fresh data, which comes back through
 * notifyGetUserInfoState. Logout is confirmed in a dialog and then handed to the logout presenter,
 * while this screen broadcasts the exit action, opens login, stores the login status and finishes.
 */
package com.taltemex.freecam.velravik.personalcenter;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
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

import com.bumptech.glide.Glide;
import com.velravik.sdk.platform.entity.device.Device;
import com.taltemex.freecam.R;
import com.taltemex.freecam.base.BaseActivity;
import com.taltemex.freecam.base.LsvtApplication;
import com.taltemex.freecam.base.SystemBarTintManager;
import com.taltemex.freecam.velravik.account.login.LoginActivity;
import com.taltemex.freecam.velravik.personalcenter.about.AboutSoftActivity;
import com.taltemex.freecam.velravik.personalcenter.model.LogoutModelImpl;
import com.taltemex.freecam.velravik.personalcenter.motifypwd.MotifyPwdActivity;
import com.taltemex.freecam.velravik.personalcenter.setnickname.SetNickNameActivity;
import com.taltemex.freecam.velravik.personalcenter.setportrait.SetPortRaitActivity;
import com.taltemex.freecam.databinding.ActivityPersonalCenterBinding;
import com.taltemex.freecam.datamodel.AppData;

import java.lang.reflect.Field;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class PersonalCenterActivity extends BaseActivity implements PersonalCenterContract.View {
    /**
     * Request code passed to startActivityForResult when the portrait screen is opened.
     */
    protected static final int REQUEST_CODE_SET_PORTRAIT =9;
    private ActivityPersonalCenterBinding binding;
    private PersonalCenterContract.Presenter personalCenterPresenter;
    private PersonalCenterContract.LogoutPresenter logoutPresenter;
    /**
     * Last portrait URL delivered by the presenter; it stays null until the first user info
     * arrives, and until then the portrait screen opens without the extra.
     */
    private String portraitUrl;
     /**
      * Finishes this screen when the "com.exit.MainUIActivity" broadcast arrives; it is registered
      * in onCreate and must be unregistered in onDestroy.
      */
     BroadcastReceiver closeReceiver;
    /**
     * Static, so the list passed to startActivity is shared by every instance and outlives this
     * screen.
     */
    static List<Device> mList;
    /**
     * The intent carries no extras; the device list reaches the screen only through the static
     * field.
     */
    public static void startActivity(Activity activity, List<Device> list){
        activity.startActivity(new Intent(activity, PersonalCenterActivity.class));
        mList=list;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        personalCenterPresenter=new PersonalCenterPresenter(this);
        logoutPresenter=new LogoutPresenter(this,new LogoutModelImpl());
        // The binding must exist before SetUIBelowSystemBar runs, because that method reads the
        // title bar's layout params from it.
        binding= DataBindingUtil.setContentView(this,R.layout.activity_personal_center);
            SetUIBelowSystemBar();
            closeReceiver=new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                        finish();
                }
            };
            IntentFilter intentFilter=new IntentFilter();
            intentFilter.addAction("com.exit.MainUIActivity");
            // This screen sends the same action on logout, so its own receiver finishes it as
            // well.
            registerReceiver(closeReceiver,intentFilter);

            initViews();
    }

    /**
     * Pushes the title bar down by the status bar height, which is looked up by name in the
     * platform's dimen resources; if no id is found (0), the margin stays 0. The cast requires the
     * title bar's parent to be a RelativeLayout.
     */
    private void  SetUIBelowSystemBar(){
        int statusBarHeight = 0;
        //获取status_bar_height资源的ID
        int resourceId = getApplicationContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            statusBarHeight = getApplicationContext().getResources().getDimensionPixelSize(resourceId);
        }
        RelativeLayout.LayoutParams  lp=(RelativeLayout.LayoutParams)binding.rlPersonalCenterTitle.getLayoutParams();
        lp.topMargin=statusBarHeight;
        binding.rlPersonalCenterTitle.setLayoutParams(lp);

    }
    /**
     * On API 19 and later this makes the status bar translucent and tints it with
     * colorTitleTransparent; on older versions it does nothing.
     */
    public void setTitleColor() {
        if (Build.VERSION.SDK_INT >= 19) {
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.colorTitleTransparent);
        }
    }

    /**
     * Sets or clears only the translucent-status bit in the window flags, leaving the other flags
     * untouched, then applies the attributes again.
     */
    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    @Override
    public void setPresenter(PersonalCenterContract.Presenter presenter) {
        personalCenterPresenter=presenter;
    }

    /**
     * This callback and the loading, error and logout-state callbacks below are empty, so those
     * presenter calls cause no visible change on this screen.
     */
    @Override
    public void showMsg(String msg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String err) {

    }

    /**
     * Loads the same URL twice: as a plain bitmap for the avatar, and with blur radius 40 for the
     * ivPic backdrop. The URL is kept for the portrait screen.
     */
    @Override
    public void notifyGetUserInfoState(String nickName, String portrailtUrl) {
        binding.tvUserAlias.setText(nickName);
        Glide.with(PersonalCenterActivity.this).load(portrailtUrl).asBitmap().into(binding.ivUserPic);
        portraitUrl=portrailtUrl;
        Glide.with(PersonalCenterActivity.this)
                .load(portrailtUrl)
                .bitmapTransform(new BlurTransformation(PersonalCenterActivity.this, 40))
                .into(binding.ivPic);
    }

    @Override
    public void notifyLogoutState(String state) {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_personal_center;
    }

    @Override
    protected void initData() {

    }

    /**
     * Runs every time the screen comes back to the front, so a nickname or portrait changed in a
     * child screen appears here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        personalCenterPresenter.getUserInfo(LsvtApplication.get().getUsername());
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Pairs with the registerReceiver call in onCreate; without it the receiver would leak.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(closeReceiver);
    }
    /**
     * Returns the versionName of this package, which is shown when no update is flagged.
     */
    private String getVersion() {
        PackageManager packageManager = this.mContext.getPackageManager();
        String versionName = "";

        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(this.mContext.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            PackageInfo packageInfo1 = packageManager.getPackageArchiveInfo(this.mContext.getPackageName(), 0);
            versionName = packageInfo1.versionName;
        }
        return  versionName;
    }
    private void initViews() {
        // AppData.ISNEWVERSION picks the row's look. When set, it shows a red dot, red text and
        // the update string; otherwise the dot is hidden and the text is dark with the current
        // version name.
        if (AppData.ISNEWVERSION){
            binding.ivShowRedPoint.setVisibility(View.VISIBLE);
            binding.tvShowIsThereHaveNewVersion.setTextColor(getResources().getColor(R.color.colorRed));
            binding.tvShowIsThereHaveNewVersion.setText(getResources().getString(R.string.java_pca_update_app));
        }else {
            binding.ivShowRedPoint.setVisibility(View.GONE);
            binding.tvShowIsThereHaveNewVersion.setTextColor(getResources().getColor(R.color.black_11));
            binding.tvShowIsThereHaveNewVersion.setText(getVersion());
        }
        binding.btnCenterReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        binding.tvUserAccount.setText(LsvtApplication.get().getUsername());
        binding.ivUserPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mIntent=new Intent(PersonalCenterActivity.this,SetPortRaitActivity.class);
                // The URL is passed only after user info has loaded at least once.
                if (portraitUrl!=null){
                    mIntent.putExtra("portraitUrl",portraitUrl);
                }
                startActivityForResult(mIntent,REQUEST_CODE_SET_PORTRAIT);

            }
        });
        binding.rlUserAlias.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mIntent=new Intent(PersonalCenterActivity.this,SetNickNameActivity.class);
                startActivity(mIntent);
            }
        });
        binding.rlChangePwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mIntent=new Intent(PersonalCenterActivity.this,MotifyPwdActivity.class);
                startActivity(mIntent);
            }
        });
        binding.rlAboutSoft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AboutSoftActivity.startActivity(PersonalCenterActivity.this.mContext);
            }
        });
        binding.btnLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both buttons get null listeners here and are rewired after show(), so a click
                // runs only the code below and does not auto-dismiss the dialog.
                // setCancelable(false) also blocks the back key and outside touches.
                final AlertDialog normalDialog = new AlertDialog.Builder(PersonalCenterActivity.this,R.style.AlertDialog)
                        .setTitle(getResources().getString(R.string.java_pca_set_title))
                        .setMessage(getResources().getString(R.string.java_pca_set_message))
                        .setPositiveButton(getResources().getString(R.string.confirm), null)
                        .setNegativeButton(getResources().getString(R.string.cancel), null).setCancelable(false)
                        .create();
                // show() must come first, because the buttons and the title and message views used
                // below exist only once the dialog has been shown.
                normalDialog.show();
                // Recolor the dialog's title and message through the AlertController's private views
                try {
                    // The fields are looked up on the support AlertDialog and its controller; if
                    // they are missing or inaccessible, the exception is printed and the theme
                    // colors stay.
                    Field field=AlertDialog.class.getDeclaredField("mAlert");
                    field.setAccessible(true);
                    Object object=field.get(normalDialog);

                    Field fieldMessage=object.getClass().getDeclaredField("mMessageView");
                    fieldMessage.setAccessible(true);
                    TextView textViewMessage=(TextView)fieldMessage.get(object);
                    textViewMessage.setTextColor(Color.parseColor("#000000"));

                    Field fieldTitle=object.getClass().getDeclaredField("mTitleView");
                    fieldTitle.setAccessible(true);
                    TextView textViewTitle=(TextView)fieldTitle.get(object);
                    textViewTitle.setTextColor(Color.parseColor("#000000"));

                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                }
               Button pButton = normalDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                pButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // logout() only starts the request. The steps below run at once without
                        // waiting for its result, and after finish() the presenter's weak
                        // reference to this screen may be cleared.
                        logoutPresenter.logout();
                        Intent intent=new Intent();
                        intent.setAction("com.exit.MainUIActivity");
                        // Reaches this screen's own receiver and any other screen that listens for
                        // the exit action.
                        sendBroadcast(intent);
                        Intent intent1=new Intent(PersonalCenterActivity.this,LoginActivity.class);
                        startActivity(intent1);
                       // Writes login_status 1 to the private "user_data" preferences; commit()
                       // saves synchronously before the screen finishes.
                       final SharedPreferences userData = mContext.getSharedPreferences("user_data", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = userData.edit();
                        editor.putInt("login_status", 1);
                        editor.commit();
                        normalDialog.dismiss();
                        finish();
                    }
                });

                Button nButton = normalDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                nButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Needed because the replaced listener no longer dismisses the dialog by
                        // itself.
                        normalDialog.cancel();
                    }
                });
            }
        });
    }
}

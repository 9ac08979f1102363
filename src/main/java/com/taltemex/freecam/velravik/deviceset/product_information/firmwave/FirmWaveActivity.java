/*
 * Firmware update screen: on each resume it asks the presenter for the device's current and newest
 * firmware versions and shows them, and the upgrade button acts only when the presenter reports
 * that an update is needed. Starting the upgrade hands off to FirmwaveUpgrader and calls
 * startUpdateCheck. onFirmwaveInfo reads the stored upgrade status, switches to the failure or
 * success panel, and calls cancelUpdateCheck. The device id comes from the KEY_DEVICE_ID extra and
 * is shared by all these steps.
 */
package com.taltemex.freecam.velravik.deviceset.product_information.firmwave;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.velravik.firmupgrade.entity.DevFirmwaveInfo;
import com.velravik.firmupgrade.helper.UpgradeStatusHelper;
import com.velravik.firmupgrade.upgrader.FirmwaveUpgrader;
import com.velravik.firmupgrade.util.UpgradeTypeUtil;
import com.velravik.sdk.platform.cache.UserCache;
import com.taltemex.freecam.R;
import com.taltemex.freecam.base.BaseActivity;
import com.taltemex.freecam.base.LsvtApplication;
import com.taltemex.freecam.base.SystemBarTintManager;
import com.taltemex.freecam.velravik.deviceset.devInit.DevInitActivity;
import com.taltemex.freecam.velravik.deviceset.model.SettingModelImpl;
import com.taltemex.freecam.databinding.ActivityFirmwaveUpdateBinding;

public class FirmWaveActivity extends BaseActivity implements
		FirmWaveContract.View {
	public static final String KEY_DEVICE_ID = "KEY_DEVICE_ID";
	private String mDeviceId;
	private FirmWavePresenter mPresenter;
	/**
	 * Set by onGetDeviceFirmwaveVersion; until that callback arrives it is false, and the upgrade
	 * button does nothing.
	 */
	private boolean           mNeedUpdate;
	/**
	 * Static flag that starts at 1 and is set to 0 when the reboot button on the failure panel is
	 * tapped.
	 */
	public static int firm_reboot_device = 1;
	private String mCurrentVersion;
	/**
	 * Newest version from the last onGetDeviceNewFirmwaveVersion call; after a successful upgrade
	 * it is shown as the current version.
	 */
	private String mNewVersion;
	private ActivityFirmwaveUpdateBinding binding;

	/**
	 * 启动Activity
	 */
	public static void startActivity(Context context, String deviceID) {
		Intent intent = new Intent();
		intent.setClass(context, FirmWaveActivity.class);
		intent.putExtra(KEY_DEVICE_ID, deviceID);
		// NEW_TASK lets a non-Activity context, such as the application, start this screen.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(@Nullable Bundle bundle) {
		super.onCreate(bundle);
		binding = DataBindingUtil.setContentView(this, R.layout.activity_firmwave_update);
		SetUIBelowSystemBar();
		// The presenter is created before loadIntent, so mDeviceId is still null at this point; it
		// is read only later, by onResume and the click handlers.
		mPresenter = new FirmWavePresenter(new SettingModelImpl(), this);
		loadIntent();
		initView();
	}

	/**
	 * Same status-bar offset as the rename screen, but here the title's parent must be a
	 * LinearLayout for the cast to work.
	 */
	private void SetUIBelowSystemBar() {
		int statusBarHeight1 = 0;

		//获取status_bar_height资源的ID
		int resourceId = this.getApplicationContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (resourceId > 0) {
			//根据资源ID获取响应的尺寸值
			statusBarHeight1 = this.getApplicationContext().getResources().getDimensionPixelSize(resourceId);
		}

		LinearLayout.LayoutParams layoutParam = (LinearLayout.LayoutParams) binding.rlFirmwaveTitle.getLayoutParams();
		layoutParam.topMargin = statusBarHeight1;
		binding.rlFirmwaveTitle.setLayoutParams(layoutParam);
	}

	public void setThisTitleColor() {
		if (Build.VERSION.SDK_INT >= 19) {
			setTranslucentStatus(true);
			SystemBarTintManager tintManager = new SystemBarTintManager(this);
			tintManager.setStatusBarTintEnabled(true);
			//使用颜色资源
			tintManager.setStatusBarTintResource(R.color.colorTitleTransparent);
		}
	}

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

	private void initView() {
		binding.btnFirmwaveBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		binding.btnUpdateBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		binding.btnUpgradeNow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Ignored until a version check has reported needUpdate as true. Otherwise it
				// starts the upgrade, shows the in-progress views, hides this button so it cannot
				// be pressed again, and begins the status check.
				if (mNeedUpdate) {
					FirmwaveUpgrader.upgrade(LsvtApplication.get(),
						UserCache.getCache().getUser().getAccountName(), mDeviceId,
						UpgradeTypeUtil.getUpgradeType(mDeviceId));
					binding.llUpdating.setVisibility(View.VISIBLE);
					binding.tvPrompt.setVisibility(View.VISIBLE);
					binding.btnUpdateBack.setVisibility(View.VISIBLE);
					binding.btnUpgradeNow.setVisibility(View.GONE);
					mPresenter.startUpdateCheck(mDeviceId);
				}
			}
		});
	}

	@Override
	public void setPresenter(FirmWaveContract.Presenter presenter) {

	}

	@Override
	public void showMsg(String message) {

	}

	@Override
	protected int getContentView() {
		return R.layout.activity_firmwave_update;
	}

	@Override
	protected void initData() {

	}

	private void loadIntent() {
		Intent intent = getIntent();
		if (intent != null) {
			mDeviceId = intent.getStringExtra(KEY_DEVICE_ID);
		} else {
			finish();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Both lookups run on every resume, so the versions refresh whenever the user returns to
		// the screen.
		mPresenter.loadFirmwaveVersion(mDeviceId);
		mPresenter.loadNewFirmwaveVersion(mDeviceId);
	}


	@Override
	public void onGetDeviceFirmwaveVersion(String deviceId, String firmwaveVersion, boolean needUpdate) {
		mNeedUpdate = needUpdate;
		mCurrentVersion = firmwaveVersion;
		// A null version leaves the previous label text in place, but mNeedUpdate and
		// mCurrentVersion are still overwritten.
		if (firmwaveVersion != null) {
			binding.tvCurrentVersion.setText(firmwaveVersion);
		}
	}

	@Override
	public void onGetDeviceNewFirmwaveVersion(String deviceId, String firmwaveVersion, boolean needUpdate) {
		mNewVersion = firmwaveVersion;
		if (firmwaveVersion != null) {
			binding.tvNewVersion.setText(firmwaveVersion);
		}
	}

	@Override
	public void onGetUpdateFirmwaveInfo(String deviceId, String softwareVersion,
	                                    String hardwareVersion) {

	}


	@Override
	public void onFirmwaveInfo(DevFirmwaveInfo devFirmwaveInfo,
	                           DevFirmwaveInfo wifiFirmwaveInfo) {
		// Chooses a branch from the upgrade type and the stored upgrade status for this device.
		// Example: with a type other than 1 and status 4 it takes the failure branch; any status
		// other than 0, 1, 2 or 4 changes nothing.
		int upgradeType = UpgradeTypeUtil.getUpgradeType(mDeviceId);
		int romStatus = UpgradeStatusHelper.getUpgradeStatus(this, mDeviceId);
		if (upgradeType == 1 || romStatus == 1
			|| romStatus == 2) {        // 升级中

		} else if (romStatus == 4) {    // 升级失败
			// Stops the loading indicator, then shows the failure panel with a reboot button; the
			// check is cancelled and the current version is reloaded.
			cancelLoading();
			// 固件升级失败时确认，清除升级状态，显示提示
			FirmwaveUpgrader.confirmAndResetUpgradeFailed(LsvtApplication.get(), mDeviceId);
			runOnUiThread(new Runnable() { // 修改UI显示
				@Override
				public void run() {
					binding.llUpdateFail.setVisibility(View.VISIBLE);
					binding.tvPrompt.setVisibility(View.GONE);
					binding.llUpdating.setVisibility(View.GONE);
					binding.btnRebootDevice.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							firm_reboot_device = 0;
							// Marks that the reboot was started from here before opening device
							// init with the "firm" tag.
							DevInitActivity.startActivity(FirmWaveActivity.this, mDeviceId, "firm");
						}
					});
				}
			});
			mPresenter.cancelUpdateCheck();
			mPresenter.loadFirmwaveVersion(mDeviceId);
		} else if (romStatus == 0) { //版本升级成功
			cancelLoading();
			runOnUiThread(new Runnable() { // 修改UI显示
				@Override
				public void run() {
					binding.llUpdateSucc.setVisibility(View.VISIBLE);
					binding.tvPrompt.setVisibility(View.GONE);
					binding.llUpdating.setVisibility(View.GONE);

				}
			});
			// Stores 0 for this device id in NEW_FIRMWARE_VERSION; commit writes it synchronously
			// before the reloads below.
			SharedPreferences.Editor editor = mContext.
				getSharedPreferences("NEW_FIRMWARE_VERSION", Context.MODE_PRIVATE).edit();
			editor.putInt(mDeviceId, 0);
			editor.commit();
			mPresenter.loadFirmwaveVersion(mDeviceId);
			mPresenter.loadNewFirmwaveVersion(mDeviceId);
			// Shows the previously known newest version as the current one, sets the no-updates
			// text and hides the new-version label, without waiting for the reloads above.
			binding.tvCurrentVersion.setText(mNewVersion);
			binding.tvUpdateTo.setText(getResources().getString(R.string.firmware_no_updates));
			binding.tvNewVersion.setVisibility(View.GONE);
			// The status check is stopped only after the success UI has been set.
			mPresenter.cancelUpdateCheck();
		}
	}
}

/*
 * Fetches firmware version data for one device and hands the results to the FirmWaveContract view
 * on the Android main thread. The two load methods each take one snapshot from SettingModel: one
 * reports the installed ROM version and the other the newest one, both with the upgrade flag.
 * startUpdateCheck starts a repeating check and keeps its Subscription in a field, so that
 * cancelUpdateCheck can stop it; the interval keeps running until that call.
 */
package com.taltemex.freecam.velravik.deviceset.product_information.firmwave;

import com.velravik.firmupgrade.checker.FirmwaveChecker;
import com.velravik.firmupgrade.entity.DevFirmwaveInfo;
import com.velravik.firmupgrade.helper.FirmwaveHelper;
import com.velravik.firmupgrade.util.UpgradeTypeUtil;
import com.velravik.sdk.platform.cache.UserCache;
import com.taltemex.freecam.base.LsvtApplication;
import com.taltemex.freecam.velravik.addDevice.entity.DeviceInfoEntity;
import com.taltemex.freecam.velravik.deviceset.model.SettingModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class FirmWavePresenter implements FirmWaveContract.Presenter {
	public FirmWavePresenter(SettingModel model, FirmWaveContract.View view) {
		this.model = model;
		this.view = view;
	}

	SettingModel model;
	FirmWaveContract.View view;

	@Override
	public void start() {

	}

	DeviceInfoEntity infoEntity;

	@Override
	public void loadFirmwaveVersion(String deviceId) {
		model.getDeviceFirmwaveVersion(deviceId)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(
						new Action1<List<DevFirmwaveInfo>>() {
							@Override
							public void call(List<DevFirmwaveInfo> devFirmwaveInfos) {
								// Only the first entry of the list is used; a null or empty list
								// leaves the view untouched.
								if (null != devFirmwaveInfos && devFirmwaveInfos.size() > 0) {
									DevFirmwaveInfo devFirmwaveInfo = devFirmwaveInfos.get(0);
									String newFirmware = devFirmwaveInfo.getNewestFirmwaveInfo().getRomVersion();
									String description = devFirmwaveInfo.getNewestFirmwaveInfo().getRomChangeLog();
									// The view gets the currently installed ROM version here,
									// while loadNewFirmwaveVersion passes the newest one.
									view.onGetDeviceFirmwaveVersion(devFirmwaveInfo.getDeviceId(), devFirmwaveInfo.getCurrentFirmwaveInfo().getRomVersion(), devFirmwaveInfo.isNeedUpgrade());
								}
							}
						},
						new Action1<Throwable>() {
							@Override
							public void call(Throwable throwable) {
							}
						}
				);
	}

	@Override
	public void loadNewFirmwaveVersion(String deviceId) {
		model.getDeviceFirmwaveVersion(deviceId)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(
						new Action1<List<DevFirmwaveInfo>>() {
							@Override
							public void call(List<DevFirmwaveInfo> devFirmwaveInfos) {
								if (null != devFirmwaveInfos && devFirmwaveInfos.size() > 0) {
									DevFirmwaveInfo devFirmwaveInfo = devFirmwaveInfos.get(0);
									String newFirmware = devFirmwaveInfo.getNewestFirmwaveInfo().getRomVersion();
									String description = devFirmwaveInfo.getNewestFirmwaveInfo().getRomChangeLog();
									view.onGetDeviceNewFirmwaveVersion(devFirmwaveInfo.getDeviceId(), devFirmwaveInfo.getNewestFirmwaveInfo().getRomVersion(), devFirmwaveInfo.isNeedUpgrade());
								}
							}
						},
						new Action1<Throwable>() {
							@Override
							public void call(Throwable throwable) {
							}
						}
				);
	}

	/**
	 * Handle of the polling that startUpdateCheck started. Each start overwrites it, so
	 * cancelUpdateCheck stops only the most recent poll.
	 */
	Subscription checkObservable;

	@Override
	public void startUpdateCheck(final String deviceId) {
		// FirmwaveChecker takes a list of ids, so the single device is wrapped in a one-element
		// list that the callback captures.
		final List<String> ids = new ArrayList<>();
		ids.add(deviceId);
		// The first tick fires after 6000 ms and then every 6000 ms. flatMap subscribes to every
		// check, so a slow check may overlap the next one. A check that fails is skipped, so
		// polling goes on after a failure.
		checkObservable = Observable.interval(6000, TimeUnit.MILLISECONDS)
				.flatMap(new Func1<Long, Observable<List<DevFirmwaveInfo>>>() {
					@Override
					public Observable<List<DevFirmwaveInfo>> call(Long count) {
						return FirmwaveChecker.checkFirmwave(LsvtApplication.get(),
								UserCache.getCache().getUser().getAccountName(),
								ids,
								UpgradeTypeUtil.getUpgradeType(deviceId))
								.onErrorResumeNext(Observable.<List<DevFirmwaveInfo>>empty());
					}
				})
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(
						new Action1<List<DevFirmwaveInfo>>() {
							@Override
							public void call(List<DevFirmwaveInfo> devFirmwaveInfos) {
								// The checker's list is not read here. The view instead gets two
								// entries that FirmwaveHelper reads for this device and account,
								// with type 1 first and type 0 second.
								view.onFirmwaveInfo(FirmwaveHelper.getDevFirmwaveInfoByType(LsvtApplication.get(), UserCache.getCache().getUser().getAccountName(), deviceId, 1),
										FirmwaveHelper.getDevFirmwaveInfoByType(LsvtApplication.get(), UserCache.getCache().getUser().getAccountName(), deviceId, 0));
							}
						},
						new Action1<Throwable>() {
							@Override
							public void call(Throwable throwable) {
							}
						}
				);

	}

	@Override
	public void cancelUpdateCheck() {
		// The null and unsubscribed checks let this be called before any start or more than once.
		if (null != checkObservable && !checkObservable.isUnsubscribed()) {
			checkObservable.unsubscribe();
		}
	}
}

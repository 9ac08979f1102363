/*
 * Connects the rename screen to device data: loadData reads the device from the model and hands
 * its alias to the view, and reName calls the platform device service and reports success or
 * failure to the view on the main thread.
 */
package com.taltemex.freecam.velravik.deviceset.product_information.devAlias;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.result.device.SetDeviceAliasResult;
import com.lordario.SLog;
import com.taltemex.freecam.velravik.deviceset.product_information.devAlias.model.RenameModel;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class DevAliasPresenter implements DevAliasContract.Presenter {
	RenameModel model;
	DevAliasContract.View     view;

	public DevAliasPresenter(RenameModel model, DevAliasContract.View view) {
		this.model = model;
		this.view = view;
	}

	@Override
	public void loadData(String deviceId) {
		// With the cache-backed model the item is emitted when subscribe is called, on the
		// caller's thread; errors are ignored, so the text field simply stays unchanged.
		model.getDevice(deviceId).subscribe(new Subscriber<Device>() {
			@Override
			public void onCompleted() {

			}

			@Override
			public void onError(Throwable e) {

			}

			@Override
			public void onNext(Device device) {
				if (view != null) {
					view.onGetAlias(device.getAlias());
				}
			}
		});
	}

	@Override
	public void reName(String deviceId, String alias) {
		// Callbacks are moved to the main thread because they touch views. The subscription is not
		// kept, so a request cannot be cancelled.
		Velravik.get().getPlatformDeviceService()
			.setDeviceAlias(8912, deviceId, alias)
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(new Subscriber<SetDeviceAliasResult>() {
				@Override
				public void onCompleted() {

				}

				@Override
				public void onError(Throwable e) {
					if (view != null) {
						view.onRenameFail();
						SLog.e("onError------------------" + e.getMessage());
					}
				}

				@Override
				public void onNext(SetDeviceAliasResult result) {
					if (view != null) {
						if (result.success()) {
							view.onRenameSucc();
						} else {
							view.onRenameFail();
							SLog.e("onError|++++++++++++++++++++++");
						}
					}
				}
			});
	}

	@Override
	public void start() {

	}
}

/*
 * Contract between the firmware screen and its presenter: the presenter loads the current and
 * newest versions and starts or stops an upgrade check, and answers through the view callbacks.
 */
package com.taltemex.freecam.velravik.deviceset.product_information.firmwave;

import com.velravik.firmupgrade.entity.DevFirmwaveInfo;
import com.taltemex.freecam.base.BasePresenter;
import com.taltemex.freecam.base.BaseView;

public class FirmWaveContract {

	public interface View extends BaseView<Presenter> {
		/**
		 * The needUpdate value from this callback is what the screen uses to decide whether an
		 * upgrade is allowed.
		 */
		void onGetDeviceFirmwaveVersion(String deviceId, String firmwaveVersion, boolean needUpdate);

		void onGetDeviceNewFirmwaveVersion(String deviceId, String newfirmwaveVersion, boolean needUpdate);

		void onGetUpdateFirmwaveInfo(String deviceId, String firmwaveVersion, String hardwareVersion);

		void onFirmwaveInfo(DevFirmwaveInfo devFirmwaveInfo, DevFirmwaveInfo wifiFirmwaveInfo);
	}

	public interface Presenter extends BasePresenter {
		void loadFirmwaveVersion(String deviceId);

		void loadNewFirmwaveVersion(String deviceId);

		void startUpdateCheck(String deviceId);

		void cancelUpdateCheck();
	}

}

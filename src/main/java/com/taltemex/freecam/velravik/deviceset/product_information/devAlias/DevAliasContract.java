/*
 * Pairs the rename screen with its presenter: the presenter loads a device alias and renames the
 * device, and reports back through the three view callbacks.
 */
package com.taltemex.freecam.velravik.deviceset.product_information.devAlias;

import com.taltemex.freecam.base.BasePresenter;
import com.taltemex.freecam.base.BaseView;

public class DevAliasContract {

	public interface View extends BaseView<Presenter> {

		void onRenameSucc();

		void onRenameFail();

		void onGetAlias(String devName);
	}

	public interface Presenter extends BasePresenter {
		void loadData(String deviceId);

		void reName(String deviceId, String alias);
	}
}

/*
 * Hub function built for ProductType.HUB, so BaseFunc.install accepts only a device whose product
 * types include HUB and keeps it in mDevice. deleteSubDevice then asks the platform, through the
 * IoT device service, to run DeleteSubDevice on that hub for the given sub-device id. It wraps the
 * answer in a DeleteSubDeviceResult.
 */
package com.velravik.sdk.iotdevice.func.hub;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.iotdevice.func.base.BaseFunc;
import com.velravik.sdk.iotdevice.func.base.NotInstalledDeviceException;
import com.velravik.sdk.iotdevice.func.hub.result.DeleteSubDeviceResult;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.result.iotdevice.IotRunCmdResult;

import rx.Observable;
import rx.functions.Func1;

/**
 * Functions of a hub over its sub-devices; install it on the hub.
 */
public class HubFunc extends BaseFunc {

    private static final String CMD_DELETE_SUB_DEVICE = "DeleteSubDevice";

    public HubFunc() {
        super(ProductType.HUB);
    }

    /**
     * Has the platform run the delete command on the hub for the sub-device.
     */
    public Observable<DeleteSubDeviceResult> deleteSubDevice(int requestId, String subDeviceId) {
        // An uninstalled function reports NotInstalledDeviceException through the returned
        // Observable's onError instead of throwing.
        if (!isInstalled()) {
            return Observable.error(new NotInstalledDeviceException());
        }
        // The hub's own device id addresses the command, the sub-device id goes in the parameter
        // after the command name, and the last four are null. Each IotRunCmdResult is mapped into
        // a DeleteSubDeviceResult.
        return Velravik.get().getIotDeviceService().iotRunCmd(requestId, mDevice.getDeviceId(),
                CMD_DELETE_SUB_DEVICE, subDeviceId, null, null, null, null)
                .map(new Func1<IotRunCmdResult, DeleteSubDeviceResult>() {
                    @Override
                    public DeleteSubDeviceResult call(IotRunCmdResult iotRunCmdResult) {
                        return new DeleteSubDeviceResult(iotRunCmdResult);
                    }
                });
    }
}

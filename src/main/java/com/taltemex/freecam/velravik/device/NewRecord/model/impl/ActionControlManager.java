/*
 * Runs garage door commands for one device taken from the device cache, with the outcome handed
 * back asynchronously to an SDK handler.
 */
package com.taltemex.freecam.velravik.device.NewRecord.model.impl;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.iotdevice.func.garagedoor.GarageDoorFunc;
import com.velravik.sdk.iotdevice.func.garagedoor.result.BaseGarageDoorResult;
import com.velravik.sdk.iotdevice.func.garagedoor.result.ControlGarageDoorResult;
import com.taltemex.freecam.cache.DeviceCache;
import com.taltemex.freecam.velravik.device.record.model.ControlManager;

public class ActionControlManager extends ControlManager {
    @Override
    public void setId(String id) {
        super.setId(id);
        // Looks up the device after the base class has stored the id. Call this before
        // controlGarageDoor, which needs the device.
        device = DeviceCache.getInstance().getDevice(id);
    }

    @Override
    public void controlGarageDoor(int status) {
        super.controlGarageDoor(status);
        // The command runs asynchronously. Its result arrives later in onSuccess or onFailed, not
        // as a return value.
        Velravik.get().getIotDeviceService().getGarageDoorFunc(device).controlGarageDoor(1, new GarageDoorFunc.GarageDoorHandler() {

            @Override
            public void onSuccess(BaseGarageDoorResult result) {
                ControlGarageDoorResult result1 = (ControlGarageDoorResult) result;
            }

            @Override
            public void onFailed(int errorCode) {

            }
        });
    }
}

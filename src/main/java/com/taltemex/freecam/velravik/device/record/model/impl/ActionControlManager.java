/*
 * Controller for one cached device that resolves the device from its id and sends garage door
 * commands through the SDK's IoT device service. setId must run before controlGarageDoor, because
 * the command is built from the device that setId caches.
 */
package com.taltemex.freecam.velravik.device.record.model.impl;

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
        // Replaces the inherited device with the cached entry for this id; controlGarageDoor below
        // reads this field.
        this.device = DeviceCache.getInstance().getDevice(id);
    }
    @Override
    public void controlGarageDoor(int on) {
        super.controlGarageDoor(on);
        // The garage door function is looked up again for the cached device on every call.
        GarageDoorFunc garageDoorFunc = Velravik.get().getIotDeviceService().getGarageDoorFunc(device);
        garageDoorFunc.controlGarageDoor(1, new GarageDoorFunc.GarageDoorHandler() {
            @Override
            public void onSuccess(BaseGarageDoorResult baseGarageDoorResult) {
                ControlGarageDoorResult doorResult = (ControlGarageDoorResult)baseGarageDoorResult;
            }
            @Override
            public void onFailed(int errorCode) {

            }
        });
    }
}

/*
 * Declares the model contract for starting and stopping the sending of Wi-Fi credentials to a
 * device.
 */
package com.taltemex.freecam.velravik.addDevice.airLink.model;

import com.taltemex.freecam.base.IBaseModel;
import com.taltemex.freecam.velravik.addDevice.entity.WifiInfoEntity;

public interface ISmartAddModel extends IBaseModel {

    void startSmartAdd(WifiInfoEntity entity);

    void stopSmartAdd();
}

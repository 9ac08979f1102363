/*
 * Requests the presenter accepts from the screen: loading and changing a device's frequency.
 */
package com.taltemex.freecam.velravik.safeset.powerfreq.presenter;

import com.velravik.sdk.device.constant.PowerFrequency;

public interface PowerFreqPresenter {

    void loadData(String deviID);

    void setPowerFreq(String deviceId, PowerFrequency pw);
}

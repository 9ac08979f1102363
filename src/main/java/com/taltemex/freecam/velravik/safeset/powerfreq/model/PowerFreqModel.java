/*
 * Data access for the power-frequency feature: a cached device looked up by id, and its current
 * frequency as an Observable.
 */
package com.taltemex.freecam.velravik.safeset.powerfreq.model;

import com.velravik.sdk.device.service.response.GetPowerFreqResponse;
import com.velravik.sdk.platform.entity.device.Device;

import rx.Observable;

public interface PowerFreqModel {

    Device getDevice(String deviceId);

    Observable<GetPowerFreqResponse> getPowerFreq(String deviceId);
}

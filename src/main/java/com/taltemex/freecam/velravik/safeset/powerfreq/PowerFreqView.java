/*
 * Callbacks a presenter uses to drive the power-frequency screen: loading state, errors, the
 * fetched frequency and save success.
 */
package com.taltemex.freecam.velravik.safeset.powerfreq;

import com.velravik.sdk.device.constant.PowerFrequency;

public interface PowerFreqView {

    void showLoading();

    void hideLoading();

    void showError(String err);

    void onGetPowerFreq(PowerFrequency powerFrequency);

    void onSetPowerfreqSucc();
}

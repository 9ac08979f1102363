/*
 * Single-method callback receiving an integer request code with an Android Intent.
 */
package com.taltemex.freecam.velravik.device.record.listener;

import android.content.Intent;

public interface OnBackPressListener {
    void onBackPress(int reqCode,Intent data);
}

/*
 * Same shape as OnBackPressListener: an integer request code and an Intent.
 */
package com.taltemex.freecam.velravik.device.record.listener;

import android.content.Intent;

public interface OnTransitionReturnListener {
    void onTransitionReturn(int reqCode,Intent data);
}

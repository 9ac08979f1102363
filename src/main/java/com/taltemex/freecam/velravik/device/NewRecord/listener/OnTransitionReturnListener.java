/*
 * Callback carrying a request code and result Intent on transition return.
 */
package com.taltemex.freecam.velravik.device.NewRecord.listener;

import android.content.Intent;

public interface OnTransitionReturnListener {
    void onTransitionReturn(int requestCode, Intent data);
}

/*
 * Callback carrying a request code and result Intent on back press.
 */
package com.taltemex.freecam.velravik.device.NewRecord.listener;

import android.content.Intent;

public interface OnBackPressListener {
    void onBackPress(int requestCode, Intent data);
}

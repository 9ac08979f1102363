/*
 * Stand-in for the video player library: a single tap on the player.
 */
package com.velravik.player.listener;

import android.view.View;

public interface OnSingleClickListener {
    void onSingleClick(View view);
}

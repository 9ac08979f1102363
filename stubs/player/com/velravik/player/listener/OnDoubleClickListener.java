/*
 * Stand-in for the video player library: a double tap on the player.
 */
package com.velravik.player.listener;

import android.view.View;

public interface OnDoubleClickListener {
    void onDoubleClick(View view);
}

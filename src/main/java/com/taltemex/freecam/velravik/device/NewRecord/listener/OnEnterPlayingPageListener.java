/*
 * Callback for entering the playing page and for clicks by position.
 */
package com.taltemex.freecam.velravik.device.NewRecord.listener;

public interface OnEnterPlayingPageListener {
    void onEnterPlayingPage();

    void onItemClick(int position);
}

/*
 * Two callbacks: one with an integer position, one with no arguments.
 */
package com.taltemex.freecam.velravik.device.record.listener;

public interface OnEnterPlayingPageListener {
    void onItemClick(int position);

    void onEnterPlayingPage();
}

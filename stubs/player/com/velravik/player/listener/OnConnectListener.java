/*
 * Stand-in for the video player library: connection trouble of a screen group.
 */
package com.velravik.player.listener;

public interface OnConnectListener {
    /**
     * No picture came within the play timeout.
     */
    void onTimeout(int group);

    /**
     * The user tapped a screen whose stream failed, asking to start it again.
     */
    void onRetry(int group);
}

/*
 * Stand-in for the video player library: one screen or four screens at once.
 */
package com.velravik.player.window;

public enum ScreenType {
    One(1), Four(4);

    private final int count;

    ScreenType(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}

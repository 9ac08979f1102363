package com.velravik.video.sdk.player;

/**
 * Fisheye display: the corrected single view or four split views.
 */
public enum FishMode {
    NORMAL, FOUR_SPLIT
}

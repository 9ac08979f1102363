/*
 * Stand-in for the video player library: states of a stream (video, audio, talk, record or
 * capture).
 */
package com.velravik.player.listener;

public enum MediaState {
    IDLE, STARTING, STARTED, RUNNING, STOPPING, STOPPED, TIME_OUT, START_FAIL
}

package com.velravik.video.callback;

/**
 * Custom record commands a DistributeController carries for its stream.
 */
public interface OnRecordCmdCallback {
}

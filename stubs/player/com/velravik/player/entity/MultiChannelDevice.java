/*
 * Stand-in for the video player library: a split DVR/NVR device whose channels are laid out as a
 * matrix of screens.
 */
package com.velravik.player.entity;

import com.velravik.sdk.platform.entity.device.Device;

public class MultiChannelDevice {
    private final Device device;
    private final int[][] matrix;

    public MultiChannelDevice(Device device, int[][] matrix) {
        this.device = device;
        this.matrix = matrix;
    }

    public Device getDevice() {
        return device;
    }

    public int[][] getMatrix() {
        return matrix;
    }
}

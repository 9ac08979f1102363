/*
 * Stand-in for the video player library: ids of what a player screen plays (a device, channels
 * of a device, or a recording on the SD card, in the cloud or in a local file).
 */
package com.velravik.player.content;

import java.util.Arrays;

public abstract class UniqueId {

    /**
     * The id as text; equal ids play the same stream.
     */
    public abstract String getUniqueId();

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && getUniqueId().equals(((UniqueId) o).getUniqueId());
    }

    @Override
    public int hashCode() {
        return getUniqueId().hashCode();
    }

    @Override
    public String toString() {
        return getUniqueId();
    }

    public static class DeviceId extends UniqueId {
        private final String deviceId;

        public DeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        @Override
        public String getUniqueId() {
            return deviceId;
        }
    }

    public static class ChannelNumber extends UniqueId {
        private final int[] channels;

        public ChannelNumber(int[] channels) {
            this.channels = channels;
        }

        public int[] getChannels() {
            return channels;
        }

        @Override
        public String getUniqueId() {
            return "ch" + Arrays.toString(channels);
        }
    }

    public static class MultiChannelNumber extends UniqueId {
        private final int[][] matrix;

        public MultiChannelNumber(int[][] matrix) {
            this.matrix = matrix;
        }

        public int[][] getMatrix() {
            return matrix;
        }

        @Override
        public String getUniqueId() {
            return "mch" + Arrays.deepToString(matrix);
        }
    }

    public static class LocalRecordId extends UniqueId {
        private final String id;

        public LocalRecordId(String id) {
            this.id = id;
        }

        @Override
        public String getUniqueId() {
            return id;
        }
    }

    public static class CloudId extends UniqueId {
        private final String id;

        public CloudId(String id) {
            this.id = id;
        }

        @Override
        public String getUniqueId() {
            return id;
        }
    }

    public static class SdId extends UniqueId {
        private final String id;

        public SdId(String id) {
            this.id = id;
        }

        @Override
        public String getUniqueId() {
            return id;
        }
    }
}

/*
 * Stand-in for the video player library's recording format: the frames a player records, in
 * order, after the magic "SPFR". Each frame: type (0 video, 1 audio), key flag, timestamp in ms
 * (8 bytes), data length (4 bytes) and data.
 */
package com.velravik.player;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class FrameFile {

    public static final int VIDEO = 0;
    public static final int AUDIO = 1;
    private static final int MAGIC = 0x53504652;

    public static class Frame {
        public final int type;
        public final boolean key;
        public final long timeStamp;
        public final byte[] data;

        public Frame(int type, boolean key, long timeStamp, byte[] data) {
            this.type = type;
            this.key = key;
            this.timeStamp = timeStamp;
            this.data = data;
        }
    }

    public static class Writer implements Closeable {
        private final DataOutputStream mOut;

        public Writer(String path) throws IOException {
            File parent = new File(path).getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            mOut = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(path)));
            mOut.writeInt(MAGIC);
        }

        public synchronized void write(int type, boolean key, long timeStamp, byte[] data) throws IOException {
            mOut.writeByte(type);
            mOut.writeBoolean(key);
            mOut.writeLong(timeStamp);
            mOut.writeInt(data.length);
            mOut.write(data);
        }

        @Override
        public synchronized void close() throws IOException {
            mOut.close();
        }
    }

    public static List<Frame> read(String path) throws IOException {
        try (InputStream in = new FileInputStream(path)) {
            return read(in);
        }
    }

    /**
     * Reads frames up to the end of the stream; a stream without the magic gives an IOException.
     */
    public static List<Frame> read(InputStream input) throws IOException {
        DataInputStream in = new DataInputStream(new BufferedInputStream(input));
        if (in.readInt() != MAGIC) {
            throw new IOException("not a recording");
        }
        List<Frame> frames = new ArrayList<>();
        while (true) {
            int type;
            try {
                type = in.readByte();
            } catch (EOFException end) {
                return frames;
            }
            boolean key = in.readBoolean();
            long timeStamp = in.readLong();
            byte[] data = new byte[in.readInt()];
            in.readFully(data);
            frames.add(new Frame(type, key, timeStamp, data));
        }
    }
}

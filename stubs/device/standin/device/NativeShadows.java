/*
 * Part of the camera stand-in: Robolectric shadows answering the native methods of the device
 * library besides the commands: the connection layer (callbacks, LAN search), airlink, the audio
 * and video decoders, the cloud record player and the MP4 recorder. Decoded frames are kept in a
 * native frame table under their "address" until the recorder frees them. Recordings are written
 * as player FrameFiles.
 */
package standin.device;

import com.velravik.player.FrameFile;
import com.velravik.sdk.device.AudioCodec;
import com.velravik.sdk.device.DeviceManager;
import com.velravik.sdk.device.airlink.Airlink;
import com.velravik.sdk.device.callback.OnLocalSearchCallback;
import com.velravik.sdk.device.callback.data.OnAudioDataCallback;
import com.velravik.sdk.device.callback.data.OnExtendDataCallback;
import com.velravik.sdk.device.callback.data.OnVideoDataCallback;
import com.velravik.sdk.device.constant.DataCode;
import com.velravik.video.jni.CloudPlayback;
import com.velravik.video.jni.Decoder;
import com.velravik.video.mp4.Mp4Recorder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class NativeShadows {

    private NativeShadows() {
    }

    /**
     * Decoded frames by native address.
     */
    private static final Map<Long, byte[]> FRAMES = new ConcurrentHashMap<>();
    private static final AtomicLong NEXT_ADDRESS = new AtomicLong(0x1000);

    @Implements(value = DeviceManager.class, isInAndroidSdk = false)
    public static class ShadowDeviceManager {
        @Implementation
        protected void native_registerAudioDataCallback(OnAudioDataCallback callback) {
            DeviceStandIn.get().setAudioCallback(callback);
        }

        @Implementation
        protected void native_registerVideoDataCallback(OnVideoDataCallback callback) {
            DeviceStandIn.get().setVideoCallback(callback);
        }

        @Implementation
        protected void native_registerExtendDataCallback(OnExtendDataCallback callback) {
            DeviceStandIn.get().setExtendCallback(callback);
        }

        @Implementation
        protected void native_registerLocalSearchCallback(OnLocalSearchCallback callback) {
            DeviceStandIn.get().setSearchCallback(callback);
        }

        @Implementation
        protected int native_startSearchLocalDevice() {
            return DeviceStandIn.get().startSearch();
        }

        /**
         * Search results are sent once per start, so there is nothing to stop.
         */
        @Implementation
        protected int native_stopSearchLocalDevice() {
            return 0;
        }

        @Implementation
        protected int native_closeAllConn() {
            DeviceStandIn.get().closeAllConnections();
            return 0;
        }

        /**
         * The stand-in's connections do not depend on the phone's network.
         */
        @Implementation
        protected int native_updateConnInfo() {
            return 0;
        }
    }

    @Implements(value = Airlink.class, isInAndroidSdk = false)
    public static class ShadowAirlink {
        @Implementation
        protected boolean autoStart() {
            DeviceStandIn.get().setAirlinkSending(true);
            return true;
        }

        @Implementation
        protected boolean autoStop() {
            DeviceStandIn.get().setAirlinkSending(false);
            return true;
        }

        /**
         * The stand-in's cameras take the settings at any pace.
         */
        @Implementation
        protected boolean setSendInterval(long time) {
            return time > 0;
        }

        @Implementation
        protected boolean autoSetWifiInfo(byte[] serialWifiInfo) {
            return DeviceStandIn.get().airlinkSend(serialWifiInfo);
        }
    }

    /**
     * G.711 decoding into 16-bit little-endian PCM.
     */
    @Implements(value = AudioCodec.class, isInAndroidSdk = false)
    public static class ShadowAudioCodec {
        private final Set<Integer> mOpened = new HashSet<>();

        @Implementation
        protected boolean isDecoderInited(int codec) {
            return mOpened.contains(codec);
        }

        @Implementation
        protected int openDecoder(int codec) {
            if (codec != DataCode.G711A.intVal() && codec != DataCode.G711U.intVal()) {
                return -1;
            }
            mOpened.add(codec);
            return 0;
        }

        @Implementation
        protected int decode(byte[] in, int inSize, byte[] out) {
            boolean alaw = mOpened.contains(DataCode.G711A.intVal());
            if (mOpened.isEmpty() || out.length < inSize * 2) {
                return -1;
            }
            for (int i = 0; i < inSize; i++) {
                short sample = alaw ? G711.alawToLinear(in[i]) : G711.ulawToLinear(in[i]);
                out[2 * i] = (byte) sample;
                out[2 * i + 1] = (byte) (sample >> 8);
            }
            return inSize * 2;
        }
    }

    /**
     * Decodes the stand-in cameras' frames: the picture size is the "WxH" they end with. Each
     * decoded frame also goes to the record callback, as pixels and under a native address.
     */
    @Implements(value = Decoder.class, isInAndroidSdk = false)
    public static class ShadowDecoder {
        private int mCodec = -1;
        private boolean mHasKeyFrame;
        private int mWidth;
        private int mHeight;
        private Decoder.OnRecordFrameCallback mCallback;

        @Implementation
        protected int open(int codec) {
            if (codec != DataCode.H264.intVal() && codec != DataCode.H265.intVal()) {
                return -1;
            }
            mCodec = codec;
            mHasKeyFrame = false;
            return 0;
        }

        @Implementation
        protected int decode(byte[] frame, int size, boolean keyFrame) {
            if (mCodec < 0 || (!keyFrame && !mHasKeyFrame) || size < 5) {
                return -1;
            }
            mHasKeyFrame = true;
            String text = new String(frame, 5, size - 5, StandardCharsets.UTF_8);
            String[] dims = text.substring(text.lastIndexOf('/') + 1).split("x");
            if (dims.length == 2) {
                try {
                    mWidth = Integer.parseInt(dims[0]);
                    mHeight = Integer.parseInt(dims[1]);
                } catch (NumberFormatException ignored) {
                }
            }
            Decoder.OnRecordFrameCallback callback = mCallback;
            if (callback != null) {
                byte[] picture = Arrays.copyOf(frame, size);
                callback.onRecordFrameCallback(mWidth, mHeight, picture);
                long address = NEXT_ADDRESS.getAndIncrement();
                FRAMES.put(address, picture);
                callback.onRecordFrameCallback(address);
            }
            return 0;
        }

        @Implementation
        protected int getWidth() {
            return mWidth;
        }

        @Implementation
        protected int getHeight() {
            return mHeight;
        }

        @Implementation
        protected void setOnRecordFrameCallback(Decoder.OnRecordFrameCallback callback) {
            mCallback = callback;
        }

        @Implementation
        protected void release() {
            mCodec = -1;
            mCallback = null;
        }
    }

    /**
     * Plays a recording FrameFile from a URL or a file path on its own thread.
     */
    @Implements(value = CloudPlayback.class, isInAndroidSdk = false)
    public static class ShadowCloudPlayback {
        private volatile Thread mThread;

        @Implementation
        protected int start(String path, long offset, final CloudPlayback.OnPlaybackCallback callback) {
            final List<FrameFile.Frame> frames;
            try (InputStream in = path.contains("://") ? new URL(path).openStream() : new FileInputStream(path)) {
                byte[] bytes = readAll(in);
                frames = readFrames(bytes, offset);
            } catch (IOException e) {
                return -1;
            }
            stop();
            mThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        long prev = -1;
                        for (FrameFile.Frame frame : frames) {
                            if (prev >= 0 && frame.timeStamp > prev) {
                                Thread.sleep(Math.min(1000, frame.timeStamp - prev));
                            }
                            prev = frame.timeStamp;
                            if (frame.type == FrameFile.AUDIO) {
                                callback.onAudioFrame(frame.data);
                            } else {
                                CloudPlayback.RecordFrameData data = new CloudPlayback.RecordFrameData();
                                data.channel = 1;
                                data.format = DataCode.H264.intVal();
                                data.timeStamp = frame.timeStamp;
                                data.isKeyFrame = frame.key;
                                data.data = frame.data;
                                callback.onVideoFrame(data);
                            }
                        }
                        callback.onEnd();
                    } catch (InterruptedException stopped) {
                        // stop() ends the playback without a callback
                    }
                }
            }, "cloud-playback-standin");
            mThread.start();
            return 0;
        }

        /**
         * A file that does not start with the frames is read after its offset header.
         */
        private static List<FrameFile.Frame> readFrames(byte[] bytes, long offset) throws IOException {
            try {
                return FrameFile.read(new ByteArrayInputStream(bytes));
            } catch (IOException notAtStart) {
                if (offset <= 0 || offset >= bytes.length) {
                    throw notAtStart;
                }
                return FrameFile.read(new ByteArrayInputStream(bytes, (int) offset, bytes.length - (int) offset));
            }
        }

        private static byte[] readAll(InputStream in) throws IOException {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }

        @Implementation
        protected void stop() {
            Thread thread = mThread;
            mThread = null;
            if (thread != null) {
                thread.interrupt();
            }
        }
    }

    /**
     * Writes the recording as a FrameFile at the path given to startRecord.
     */
    @Implements(value = Mp4Recorder.class, isInAndroidSdk = false)
    public static class ShadowMp4Recorder {
        private FrameFile.Writer mWriter;
        private byte[] mLastVideo;
        private long mStartMs;

        @Implementation
        protected int startRecord(String path, int fps, int sampleRate, int channels, int sampleSize, int width, int height) {
            try {
                mWriter = new FrameFile.Writer(path);
            } catch (IOException e) {
                return -1;
            }
            mStartMs = System.currentTimeMillis();
            return 0;
        }

        private synchronized int write(int type, boolean key, byte[] data) {
            if (mWriter == null) {
                return -1;
            }
            try {
                mWriter.write(type, key, System.currentTimeMillis() - mStartMs, data);
                if (type == FrameFile.VIDEO) {
                    mLastVideo = data;
                }
                return 0;
            } catch (IOException e) {
                return -1;
            }
        }

        @Implementation
        protected int writeVideoDataAddr(int channel, boolean key, long frame) {
            byte[] data = FRAMES.get(frame);
            return data == null ? -1 : write(FrameFile.VIDEO, key, data);
        }

        @Implementation
        protected int writeVideoData(int channel, boolean key, ByteBuffer frame, int size) {
            byte[] data = new byte[size];
            frame.duplicate().get(data, 0, size);
            return write(FrameFile.VIDEO, key, data);
        }

        /**
         * Repeats the last video frame, filling frames the stream lost.
         */
        @Implementation
        protected int writePreVideoData() {
            byte[] last = mLastVideo;
            return last == null ? -1 : write(FrameFile.VIDEO, false, last);
        }

        @Implementation
        protected int writeAudioData(byte[] frame) {
            return write(FrameFile.AUDIO, false, frame);
        }

        @Implementation
        protected synchronized void stopRecord() {
            if (mWriter != null) {
                try {
                    mWriter.close();
                } catch (IOException ignored) {
                }
                mWriter = null;
            }
        }

        @Implementation
        protected int freeVideoDataAddr(long frame) {
            return FRAMES.remove(frame) == null ? -1 : 0;
        }
    }
}

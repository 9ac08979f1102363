/*
 * The camera stand-in: it stands in for the cameras and for the native device library the SDK
 * calls (its shadows in this package answer the native methods). It keeps each camera's state,
 * which the commands read and change, sends the cameras' data (extend data answers, video and
 * audio frames, LAN search results) to the callbacks the SDK registered, and hands Wi-Fi sent by
 * airlink to the cameras in pairing mode, which then come online on the platform stand-in. It
 * installs the firmware the platform stand-in orders and reports the new version back to it.
 *
 * Tests seed it: DeviceStandIn.get().addCamera(id, firmware), then camera settings such as
 * setPairingMode, setOnline, setSdCard, addRecord or setExtendData.
 */
package standin.device;

import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.bean.LocalDevice;
import com.velravik.sdk.device.callback.OnLocalSearchCallback;
import com.velravik.sdk.device.callback.data.OnAudioDataCallback;
import com.velravik.sdk.device.callback.data.OnExtendDataCallback;
import com.velravik.sdk.device.callback.data.OnVideoDataCallback;
import com.velravik.sdk.device.constant.MsgType;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;

public class DeviceStandIn {

    /**
     * The device cannot be reached (unknown, offline or still pairing); the SDK retries it.
     */
    public static final int ERR_CONNECT = 8009;
    /**
     * The device does not support the command or setting.
     */
    public static final int ERR_UNSUPPORTED = 3001;

    private static final DeviceStandIn INSTANCE = new DeviceStandIn();

    private final Map<String, Camera> mCameras = new ConcurrentHashMap<>();
    final ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(2, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "camera-standin");
            thread.setDaemon(true);
            return thread;
        }
    });

    private volatile OnVideoDataCallback mVideoCallback;
    private volatile OnAudioDataCallback mAudioCallback;
    private volatile OnExtendDataCallback mExtendCallback;
    private volatile OnLocalSearchCallback mSearchCallback;
    private volatile boolean mAirlinkSending;

    private DeviceStandIn() {
        standin.platform.PlatformStandIn.setFirmwareInstaller(new standin.platform.PlatformStandIn.FirmwareInstaller() {
            @Override
            public boolean install(String deviceId, String version) {
                Camera camera = mCameras.get(deviceId);
                return camera != null && camera.installFirmware(version);
            }
        });
    }

    public static DeviceStandIn get() {
        return INSTANCE;
    }

    // ------------------------------------------------------------ seeding

    /**
     * Adds an online camera on the phone's LAN, with default settings and an empty 32 GB SD card.
     */
    public Camera addCamera(String deviceId, String firmware) {
        Camera camera = new Camera(this, deviceId, firmware);
        mCameras.put(deviceId, camera);
        return camera;
    }

    public Camera camera(String deviceId) {
        return mCameras.get(deviceId);
    }

    public List<Camera> cameras() {
        return new ArrayList<>(mCameras.values());
    }

    /**
     * Removes every camera (stopping their streams); the SDK's callbacks stay registered.
     */
    public void reset() {
        closeAllConnections();
        mCameras.clear();
        mAirlinkSending = false;
    }

    // ------------------------------------------------------------ native layer

    /**
     * The camera a command goes to, or null when it cannot be reached.
     */
    Camera reachable(CmdDeviceInfo info) {
        Camera camera = info == null || info.getDevice_id() == null ? null : mCameras.get(info.getDevice_id());
        return camera != null && camera.isOnline() ? camera : null;
    }

    void setVideoCallback(OnVideoDataCallback callback) {
        mVideoCallback = callback;
    }

    void setAudioCallback(OnAudioDataCallback callback) {
        mAudioCallback = callback;
    }

    void setExtendCallback(OnExtendDataCallback callback) {
        mExtendCallback = callback;
    }

    void setSearchCallback(OnLocalSearchCallback callback) {
        mSearchCallback = callback;
    }

    void sendVideo(String deviceId, AvData data) {
        OnVideoDataCallback callback = mVideoCallback;
        if (callback != null) {
            callback.onRecieve(deviceId, MsgType.video_data, data);
        }
    }

    void sendAudio(String deviceId, AvData data) {
        OnAudioDataCallback callback = mAudioCallback;
        if (callback != null) {
            callback.onRecieve(deviceId, MsgType.audio_data, data);
        }
    }

    void sendExtend(String deviceId, byte[] data) {
        OnExtendDataCallback callback = mExtendCallback;
        if (callback != null) {
            callback.onRecieve(deviceId, MsgType.extend_data, data);
        }
    }

    /**
     * Reports the online cameras on the LAN to the search callback, on a stand-in thread.
     */
    int startSearch() {
        final OnLocalSearchCallback callback = mSearchCallback;
        if (callback == null) {
            return -1;
        }
        scheduler.execute(new Runnable() {
            @Override
            public void run() {
                int index = 0;
                for (Camera camera : cameras()) {
                    if (camera.isOnline() && camera.isOnLan()) {
                        callback.onDeviceSearched(index++, new LocalDevice(camera.getId()));
                    }
                }
            }
        });
        return 0;
    }

    void closeAllConnections() {
        for (Camera camera : mCameras.values()) {
            camera.stopStreams();
        }
    }

    void setAirlinkSending(boolean sending) {
        mAirlinkSending = sending;
    }

    /**
     * Airlink sends Wi-Fi settings: every camera in pairing mode takes them, joins the network
     * and comes online on the platform for the account they belong to.
     */
    boolean airlinkSend(byte[] serialWifiInfo) {
        if (!mAirlinkSending || serialWifiInfo == null) {
            return false;
        }
        String info = new String(serialWifiInfo, StandardCharsets.UTF_8);
        for (Camera camera : cameras()) {
            if (camera.isPairingMode()) {
                camera.joinWifi();
                standin.platform.PlatformStandIn.current().airlinkReceived(info, camera.getId());
            }
        }
        return true;
    }
}

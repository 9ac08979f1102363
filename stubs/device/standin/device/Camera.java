/*
 * Part of the camera stand-in: one camera and its state. Commands read and change the state;
 * "set" extend-data channels store what the matching "get" channel answers. Streams (live video,
 * SD playback, audio) run on the stand-in's threads and send their frames through DeviceStandIn.
 */
package standin.device;

import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.bean.RecordInfo;
import com.velravik.sdk.device.constant.AlarmLevel;
import com.velravik.sdk.device.constant.DataCode;
import com.velravik.sdk.device.constant.PowerFrequency;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class Camera {

    /**
     * SD card status values of GetSdcStatus.
     */
    public static final int SD_NONE = 1, SD_NORMAL = 2;

    private static final byte[] HEADER = {0x4C, 0x53, 0x56, 0x54};
    private static final int FRAME_MS = 100;
    private static final int INSTALL_MS = 1000;
    private static final int AUDIO_MS = 40;
    private static final int KEY_INTERVAL = 10;
    private static final int ALARM_KINDS = 6;
    private static final String[] ALARM_FIELDS = {"motion_detection", "pir_detection", "openi2o_detection",
            "shadow_detection", "smoke_detection", "other_detection"};

    /**
     * Extend-data channels that write a setting, with the channel that reads it back.
     */
    private static final Map<Integer, Integer> SET_TO_GET = new HashMap<>();

    static {
        SET_TO_GET.put(5, 4);      // flood light time
        SET_TO_GET.put(10, 9);     // daylight saving
        SET_TO_GET.put(12, 11);    // PIR sensitivity and sides
        SET_TO_GET.put(13, 14);    // humanoid detection
        SET_TO_GET.put(16, 17);    // motion area mask
        SET_TO_GET.put(20, 19);    // temperature alarm settings
        SET_TO_GET.put(0x18, 0x19); // SD record plans
    }

    private static final int CH_LIGHT_SET = 6, CH_SIREN_SET = 15, CH_LIGHT_STATE = 18, CH_JSON = 1;
    /**
     * Channels that answer queries: auto maintenance (0x17, which also stores a choice 0 to 2 sent
     * at byte 4) and the temperature (21).
     */
    private static final List<Integer> GET_ONLY = Arrays.asList(Camera.CH_AUTO_MAINTAIN, 21);
    private static final int CH_AUTO_MAINTAIN = 0x17;

    private final DeviceStandIn mStandIn;
    private final String mId;
    private volatile String mFirmware;

    private volatile boolean mOnline = true;
    private volatile boolean mPairing;
    private volatile boolean mOnLan = true;

    private final Map<Integer, AlarmLevel[]> mAlarms = new HashMap<>();
    private long mTimeOffsetSec;
    private String mTimeZone;
    private PowerFrequency mPowerFrequency;
    private int mVideoQuality;
    private final Map<Integer, byte[]> mExtend = new HashMap<>();
    private int mDoorState;
    private boolean mTalking;
    private int mRebootCount;
    private int mResetCount;

    private int mSdStatus = SD_NORMAL;
    private int mSdSizeMb = 32 * 1024;
    /**
     * SD card recordings by start time (s): {length (s), record type}.
     */
    private final TreeMap<Long, int[]> mRecords = new TreeMap<>();

    private final Map<String, Future<?>> mStreams = new ConcurrentHashMap<>();

    Camera(DeviceStandIn standIn, String id, String firmware) {
        mStandIn = standIn;
        mId = id;
        mFirmware = firmware;
        factoryDefaults();
    }

    private void factoryDefaults() {
        mAlarms.clear();
        mTimeOffsetSec = 0;
        int offsetMin = TimeZone.getDefault().getRawOffset() / 60000;
        mTimeZone = String.format("GMT%s%02d:%02d", offsetMin < 0 ? "-" : "+", Math.abs(offsetMin) / 60, Math.abs(offsetMin) % 60);
        mPowerFrequency = PowerFrequency._50HZ;
        mVideoQuality = 100;
        mExtend.clear();
        mDoorState = 0;
    }

    // ------------------------------------------------------------ seeding and state

    public String getId() {
        return mId;
    }

    public String getFirmware() {
        return mFirmware;
    }

    public boolean isOnline() {
        return mOnline;
    }

    public Camera setOnline(boolean online) {
        mOnline = online;
        if (!online) {
            stopStreams();
        }
        return this;
    }

    public boolean isPairingMode() {
        return mPairing;
    }

    /**
     * A camera in pairing mode is off the network until airlink gives it Wi-Fi.
     */
    public Camera setPairingMode(boolean pairing) {
        mPairing = pairing;
        setOnline(!pairing);
        return this;
    }

    public boolean isOnLan() {
        return mOnLan;
    }

    /**
     * Whether the camera is on the phone's LAN, where LAN search finds it.
     */
    public Camera setOnLan(boolean onLan) {
        mOnLan = onLan;
        return this;
    }

    void joinWifi() {
        mPairing = false;
        mOnline = true;
    }

    public synchronized Camera setSdCard(int status, int sizeMb) {
        mSdStatus = status;
        mSdSizeMb = sizeMb;
        return this;
    }

    /**
     * Adds an SD card recording: start in seconds, length in seconds.
     */
    public synchronized Camera addRecord(long startSec, int lengthSec, int recordType) {
        mRecords.put(startSec, new int[]{lengthSec, recordType});
        return this;
    }

    /**
     * Sets what the camera answers on an extend-data "get" channel, e.g. the temperature on 21.
     */
    public synchronized Camera setExtendData(int channel, byte[] answer) {
        mExtend.put(channel, answer.clone());
        return this;
    }

    public synchronized int getRebootCount() {
        return mRebootCount;
    }

    public synchronized int getResetCount() {
        return mResetCount;
    }

    public synchronized boolean isTalking() {
        return mTalking;
    }

    public boolean isStreaming(String stream) {
        return mStreams.containsKey(stream);
    }

    // ------------------------------------------------------------ commands

    synchronized int getAlarm(Object req, Object resp) {
        AlarmLevel[] levels = alarmLevels(Jni.getInt(req, "ch_no"));
        for (int i = 0; i < ALARM_KINDS; i++) {
            Jni.set(resp, ALARM_FIELDS[i], levels[i]);
        }
        return 0;
    }

    synchronized int setAlarm(Object req) {
        AlarmLevel[] levels = alarmLevels(Jni.getInt(req, "ch_no"));
        boolean hasPir = Boolean.TRUE.equals(Jni.get(req, "has_pir_detection"));
        for (int i = 0; i < ALARM_KINDS; i++) {
            Object level = Jni.get(req, ALARM_FIELDS[i]);
            if (level instanceof AlarmLevel && (i != 1 || hasPir)) {
                levels[i] = (AlarmLevel) level;
            }
        }
        return 0;
    }

    private AlarmLevel[] alarmLevels(int channel) {
        AlarmLevel[] levels = mAlarms.get(channel);
        if (levels == null) {
            levels = new AlarmLevel[ALARM_KINDS];
            Arrays.fill(levels, AlarmLevel.getAlarmLevel(0));
            mAlarms.put(channel, levels);
        }
        return levels;
    }

    synchronized int getTime(Object resp) {
        Jni.set(resp, "now_time", System.currentTimeMillis() / 1000 + mTimeOffsetSec);
        Jni.set(resp, "time_zone", mTimeZone);
        return 0;
    }

    synchronized int setTime(Object req) {
        mTimeOffsetSec = Jni.getLong(req, "now_time") - System.currentTimeMillis() / 1000;
        Object zone = Jni.get(req, "time_zone");
        if (zone != null) {
            mTimeZone = (String) zone;
        }
        return 0;
    }

    synchronized int getPowerFreq(Object resp) {
        Jni.set(resp, "freq", mPowerFrequency);
        return 0;
    }

    synchronized int setPowerFreq(Object req) {
        mPowerFrequency = (PowerFrequency) Jni.get(req, "freq");
        return 0;
    }

    synchronized int getVideoQuality(Object resp) {
        Jni.set(resp, "video_quality", mVideoQuality);
        return 0;
    }

    synchronized int setVideo(Object req) {
        mVideoQuality = Jni.getInt(req, "video_quality");
        return 0;
    }

    /**
     * 1 MB of card space per recorded minute.
     */
    private int sdUsedMb() {
        long seconds = 0;
        for (int[] record : mRecords.values()) {
            seconds += record[0];
        }
        return (int) Math.min(mSdSizeMb, (seconds + 59) / 60);
    }

    synchronized int getSdcStatus(Object resp) {
        Jni.set(resp, "status", mSdStatus);
        Jni.set(resp, "sdSize", mSdStatus == SD_NONE ? 0 : mSdSizeMb);
        Jni.set(resp, "sdFree", mSdStatus == SD_NORMAL ? mSdSizeMb - sdUsedMb() : 0);
        return 0;
    }

    synchronized int getBaseInfo(Object resp) {
        Jni.set(resp, "sdc_size", mSdStatus == SD_NORMAL ? mSdSizeMb : -1);
        return 0;
    }

    /**
     * Up to get_num recordings, oldest first, that still run at or after last_time.
     */
    synchronized int recordList(Object req, Object resp) {
        if (mSdStatus != SD_NORMAL) {
            return DeviceStandIn.ERR_UNSUPPORTED;
        }
        long lastTime = Jni.getLong(req, "last_time");
        int max = Jni.getInt(req, "get_num");
        List<RecordInfo> list = new ArrayList<>();
        for (Map.Entry<Long, int[]> entry : mRecords.entrySet()) {
            if (list.size() >= max) {
                break;
            }
            if (entry.getKey() + entry.getValue()[0] > lastTime) {
                list.add(new RecordInfo(entry.getKey(), entry.getValue()[0], entry.getValue()[1]));
            }
        }
        Jni.set(resp, "rec_lists", list);
        return 0;
    }

    synchronized int sdFormat() {
        if (mSdStatus == SD_NONE) {
            return DeviceStandIn.ERR_UNSUPPORTED;
        }
        stopStream("sd");
        mRecords.clear();
        mSdStatus = SD_NORMAL;
        return 0;
    }

    /**
     * The platform orders a firmware install: an online camera stops its streams, installs it
     * (INSTALL_MS) and reports the new version to the platform; an unreachable one refuses.
     */
    boolean installFirmware(final String version) {
        if (!mOnline) {
            return false;
        }
        stopStreams();
        mStandIn.scheduler.schedule(new Runnable() {
            @Override
            public void run() {
                mFirmware = version;
                standin.platform.PlatformStandIn.current().firmwareInstalled(mId, version);
            }
        }, INSTALL_MS, TimeUnit.MILLISECONDS);
        return true;
    }

    synchronized int reboot() {
        stopStreams();
        mRebootCount++;
        return 0;
    }

    /**
     * Factory reset: settings go back to their defaults; the SD card keeps its recordings.
     */
    synchronized int reset() {
        stopStreams();
        factoryDefaults();
        mResetCount++;
        return 0;
    }

    /**
     * Extend data: JSON garage door requests on channel 1, the light/siren switches, "set"
     * channels that store a setting and "get" channels whose answer goes to the SDK's extend
     * data callback.
     */
    int sendExtendData(Object req) {
        int channel = Jni.getInt(req, "ch_no");
        byte[] data = (byte[]) Jni.get(req, "data");
        byte[] reply;
        synchronized (this) {
            if (channel == CH_JSON && data.length > 0 && data[0] == '{') {
                reply = garageJson(new String(data, StandardCharsets.UTF_8));
                if (reply == null) {
                    return DeviceStandIn.ERR_UNSUPPORTED;
                }
            } else if (channel == CH_LIGHT_SET || channel == CH_SIREN_SET) {
                byte[] state = answer(CH_LIGHT_STATE, data);
                int mine = channel == CH_LIGHT_SET ? 1 : 2;
                if (data.length > 4 && data[4] != 0) {
                    state[4] = (byte) mine;
                } else if (state[4] == mine) {
                    state[4] = 0;
                }
                mExtend.put(CH_LIGHT_STATE, state);
                return 0;
            } else if (channel == CH_AUTO_MAINTAIN && data.length == 8 && data[4] >= 0 && data[4] <= 2) {
                mExtend.put(channel, data.clone());
                return 0;
            } else if (SET_TO_GET.containsKey(channel)) {
                mExtend.put(SET_TO_GET.get(channel), data.clone());
                return 0;
            } else if (SET_TO_GET.containsValue(channel) || GET_ONLY.contains(channel) || mExtend.containsKey(channel)) {
                reply = answer(channel, data);
            } else {
                return DeviceStandIn.ERR_UNSUPPORTED;
            }
        }
        mStandIn.sendExtend(mId, reply);
        return 0;
    }

    /**
     * The stored setting of a get channel; without one, the query itself with zero values. Eight
     * byte "LSVT" answers end with the channel number.
     */
    private byte[] answer(int channel, byte[] query) {
        byte[] stored = mExtend.get(channel);
        byte[] reply;
        if (stored != null) {
            reply = stored.clone();
        } else if (query.length < 8) {
            reply = Arrays.copyOf(HEADER, 8);
        } else {
            reply = query.clone();
            if (startsWithHeader(reply)) {
                Arrays.fill(reply, 4, reply.length, (byte) 0);
            }
        }
        if (reply.length == 8 && startsWithHeader(reply)) {
            reply[7] = (byte) channel;
        }
        return reply;
    }

    private static boolean startsWithHeader(byte[] data) {
        return data.length >= 4 && data[0] == HEADER[0] && data[1] == HEADER[1] && data[2] == HEADER[2] && data[3] == HEADER[3];
    }

    /**
     * Answer to a JSON garage door request, null for an unknown method.
     */
    private byte[] garageJson(String json) {
        try {
            JSONObject request = new JSONObject(json);
            String method = request.getString("method");
            if ("GarageDoorControl".equals(method)) {
                mDoorState = mDoorState == 0 ? 1 : 0;
            } else if (!"GetGarageDoorStatus".equals(method)) {
                return null;
            }
            JSONObject reply = new JSONObject();
            reply.put("method", method);
            reply.put("request_id", request.getInt("request_id"));
            reply.put("code", 0);
            reply.put("door_status", mDoorState);
            return reply.toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * No opener mode is ever set on these cameras (the app sends no such command): mode 0,
     * unlocked, no remote programmed; the motor status is the door's.
     */
    synchronized int getGarageDoorOpenerMode(Object resp) {
        Jni.set(resp, "mode", 0);
        Jni.set(resp, "mode_lock", 0);
        Jni.set(resp, "motor_status", mDoorState);
        Jni.set(resp, "rf_program", 0);
        Jni.set(resp, "has_motor_status", 1);
        Jni.set(resp, "has_rf_program", 1);
        return 0;
    }

    /**
     * Door action: 1 opens, 0 closes.
     */
    synchronized int garageDoorControl(Object req) {
        mDoorState = Jni.getInt(req, "action") == 0 ? 0 : 1;
        return 0;
    }

    synchronized int setTalking(boolean talking) {
        mTalking = talking;
        return 0;
    }

    // ------------------------------------------------------------ streams

    /**
     * A frame as the camera encodes it: an H.264 start code, the NAL type (IDR for key frames)
     * and "id/channel/sequence/WxH"; the size follows the video quality.
     */
    byte[] videoFrame(int channel, long sequence, boolean key) {
        String size = mVideoQuality <= 10 ? "640x360" : "1280x720";
        byte[] text = (mId + "/" + channel + "/" + sequence + "/" + size).getBytes(StandardCharsets.UTF_8);
        byte[] frame = new byte[5 + text.length];
        frame[3] = 1;
        frame[4] = (byte) (key ? 0x65 : 0x41);
        System.arraycopy(text, 0, frame, 5, text.length);
        return frame;
    }

    int startVideo(final int channel) {
        final long[] sequence = {0};
        startStream("video/" + channel, FRAME_MS, new Runnable() {
            @Override
            public void run() {
                long n = sequence[0]++;
                boolean key = n % KEY_INTERVAL == 0;
                mStandIn.sendVideo(mId, new AvData(channel, DataCode.H264, System.currentTimeMillis(), key ? 1 : 0,
                        videoFrame(channel, n, key)));
            }
        });
        return 0;
    }

    int stopVideo(int channel) {
        stopStream("video/" + channel);
        return 0;
    }

    /**
     * Plays the recording at (or next after) the time, frame times following the recording's
     * clock, until its end.
     */
    synchronized int playRecord(final int channel, long timeSec) {
        Map.Entry<Long, int[]> record = mRecords.floorEntry(timeSec);
        if (record == null || record.getKey() + record.getValue()[0] <= timeSec) {
            record = mRecords.ceilingEntry(timeSec);
        }
        if (mSdStatus != SD_NORMAL || record == null) {
            return DeviceStandIn.ERR_UNSUPPORTED;
        }
        final long startMs = Math.max(timeSec, record.getKey()) * 1000;
        final long endMs = (record.getKey() + record.getValue()[0]) * 1000L;
        final long[] sequence = {0};
        startStream("sd", FRAME_MS, new Runnable() {
            @Override
            public void run() {
                long n = sequence[0]++;
                long time = startMs + n * FRAME_MS;
                if (time >= endMs) {
                    stopStream("sd");
                    return;
                }
                boolean key = n % KEY_INTERVAL == 0;
                mStandIn.sendVideo(mId, new AvData(channel, DataCode.H264, time, key ? 1 : 0, videoFrame(channel, n, key)));
            }
        });
        return 0;
    }

    int stopPlayRecord() {
        stopStream("sd");
        return 0;
    }

    /**
     * Live audio: G.711 A-law frames of a 400 Hz tone at 8 kHz.
     */
    int startAudio(final int channel) {
        final byte[] frame = new byte[AUDIO_MS * 8];
        for (int i = 0; i < frame.length; i++) {
            frame[i] = G711.linearToAlaw((short) (8000 * Math.sin(2 * Math.PI * 400 * i / 8000.0)));
        }
        startStream("audio/" + channel, AUDIO_MS, new Runnable() {
            @Override
            public void run() {
                mStandIn.sendAudio(mId, new AvData(channel, DataCode.G711A, System.currentTimeMillis(), 0, frame.clone()));
            }
        });
        return 0;
    }

    int stopAudio(int channel) {
        stopStream("audio/" + channel);
        return 0;
    }

    private void startStream(String name, long periodMs, Runnable frame) {
        stopStream(name);
        mStreams.put(name, mStandIn.scheduler.scheduleAtFixedRate(frame, 0, periodMs, TimeUnit.MILLISECONDS));
    }

    private void stopStream(String name) {
        Future<?> stream = mStreams.remove(name);
        if (stream != null) {
            stream.cancel(false);
        }
    }

    void stopStreams() {
        for (String name : new ArrayList<>(mStreams.keySet())) {
            stopStream(name);
        }
        synchronized (this) {
            mTalking = false;
        }
    }
}

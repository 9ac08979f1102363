/*
 * Models the device's reply to an alarm-action query as pairs of a capability flag and a value,
 * covering auto-snapshot, auto-recording, indicator light and alarm sound. The fields are
 * package-private and have getters but no setters, and nothing shown here assigns them.
 * RxHelper.findResponse creates this class through its no-argument constructor for a request class
 * named GetAlarmActionRequest. RxHelper then passes it to the command, which fills it in, and logs
 * it through toString.
 */
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.service.BaseCmdResponse;

/**
 * Extends BaseCmdResponse, so it also carries the result code that RxHelper writes after the
 * command runs. It can also be handed to a subscriber's onError when that code is non-zero.
 */
public class GetAlarmActionResponse extends BaseCmdResponse {

    /**
     * 可选，告警自动拍照能力标志 0-无能力 1-有能力
     */
    boolean has_autosnap;

    /**
     * 可选，告警自动拍照标志 0-不自动拍照 1-自动拍照
     */
    int autosnap;

    /**
     * 可选，告警自动拍照张数能力
     */
    boolean has_snap_num;

    /**
     * 可选，告警自动拍照时拍照张数
     */
    int snap_num;

    /**
     * 可选，告警自动录像能力标志 0-没能力 1-有能力
     */
    boolean has_autorec;

    /**
     * 可选，告警自动录像标志 0-不自动录像 1-自动录像
     */
    int autorec;

    /**
     * 可选，告警自动录像时间能力标志
     */
    boolean has_rec_time;

    /**
     * 可选，告警自动录像的时间
     */
    int rec_time;

    /**
     * 可选，告警动作指示灯能力标志 0-无能力 1有能力
     */
    boolean has_light_mode;

    /**
     * 可选，指示灯模式 0-不闪烁 1-闪烁
     */
    int light_mode;

    /**
     * 可选，指示灯亮度能力标志 0-无能力 1-有能力
     */
    boolean has_light_brightness;

    /**
     * 可选，指示灯亮度
     */
    int light_brightness;

    /**
     * 可选，指示灯保持时长能力标志 0-无能力 1-有能力
     */
    boolean has_light_duration;

    /**
     * 可选，指示灯保持时长
     */
    int light_duration;

    /**
     * 可选，声音模式能力 0-无能力 1-有能力
     */
    boolean has_sound_mode;

    /**
     * 可选，声音模式 0-静音 1-语音 2警报
     */
    int sound_mode;

    /**
     * 可选，声音音量能力 0-无能力 1-有能力
     */
    boolean has_sound_volume;

    /**
     * 可选，告警动作的音量
     */
    int sound_volume;

    /**
     * 可选，声音播放能力 0-无能力 1-有能力
     */
    boolean has_sound_loop;

    /**
     * 可选，声音播放次数
     */
    int sound_loop;

    /**
     * Each has_ getter reports whether the paired setting is present. Check it before trusting the
     * matching int getter, because an int field that was never filled still reads as Java's
     * default 0. That 0 looks exactly like a real "off" value.
     */
    public boolean isHas_autosnap() {
        return has_autosnap;
    }

    /**
     * Read this value only when isHas_autosnap is true; the same pairing applies to every value
     * getter below.
     */
    public int getAutosnap() {
        return autosnap;
    }

    public boolean isHas_snap_num() {
        return has_snap_num;
    }

    public int getSnap_num() {
        return snap_num;
    }

    public boolean isHas_autorec() {
        return has_autorec;
    }

    public int getAutorec() {
        return autorec;
    }

    public boolean isHas_rec_time() {
        return has_rec_time;
    }

    public int getRec_time() {
        return rec_time;
    }

    public boolean isHas_light_mode() {
        return has_light_mode;
    }

    public int getLight_mode() {
        return light_mode;
    }

    public boolean isHas_light_brightness() {
        return has_light_brightness;
    }

    public int getLight_brightness() {
        return light_brightness;
    }

    public boolean isHas_light_duration() {
        return has_light_duration;
    }

    public int getLight_duration() {
        return light_duration;
    }

    public boolean isHas_sound_mode() {
        return has_sound_mode;
    }

    public int getSound_mode() {
        return sound_mode;
    }

    public boolean isHas_sound_volume() {
        return has_sound_volume;
    }

    public int getSound_volume() {
        return sound_volume;
    }

    public boolean isHas_sound_loop() {
        return has_sound_loop;
    }

    public int getSound_loop() {
        return sound_loop;
    }

    /**
     * Lists every field in declaration order, with each flag next to its value. RxHelper prints
     * this string in its success and failure log lines, so changing the format changes those logs.
     */
    @Override
    public String toString() {
        return "GetAlarmActionResponse{" +
                "has_autosnap=" + has_autosnap +
                ", autosnap=" + autosnap +
                ", has_snap_num=" + has_snap_num +
                ", snap_num=" + snap_num +
                ", has_autorec=" + has_autorec +
                ", autorec=" + autorec +
                ", has_rec_time=" + has_rec_time +
                ", rec_time=" + rec_time +
                ", has_light_mode=" + has_light_mode +
                ", light_mode=" + light_mode +
                ", has_light_brightness=" + has_light_brightness +
                ", light_brightness=" + light_brightness +
                ", has_light_duration=" + has_light_duration +
                ", light_duration=" + light_duration +
                ", has_sound_mode=" + has_sound_mode +
                ", sound_mode=" + sound_mode +
                ", has_sound_volume=" + has_sound_volume +
                ", sound_volume=" + sound_volume +
                ", has_sound_loop=" + has_sound_loop +
                ", sound_loop=" + sound_loop +
                '}';
    }
}

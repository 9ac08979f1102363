/*
 * Carries one channel's alarm response settings for the set command: capture, recording, light and
 * sound. Each setting is an int value paired with a has_ flag that marks it as present, and the
 * two are set through separate setters that never touch each other. Defaults quoted in the field
 * notes are not applied by this class; every int starts at 0 and every flag at false. toString
 * prints all fields in declaration order.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

/**
 * 设置布防动作命令
 * <p/>
 */
public class SetAlarmActionRequest extends BaseCmdRequest {

    int ch_no;

    /**
     * To mark a setting present, set both halves, e.g. setHas_autosnap(true) and setAutosnap(1);
     * setting only the value leaves the flag false.
     */
    boolean has_autosnap; // 是否存在该字段，默认 false
    int autosnap; // 告警触发后是否自动抓拍 0 ：否，1：是
    boolean has_snap_num; //  是否存在该字段，默认 false
    int snap_num; // (0,none) 自动抓拍图片数量
    boolean has_autorec; // 是否存在该字段，默认 false
    int autorec; // 触发后是否自动录像 0 ：否，1：是
    boolean has_rec_time; // 是否存在该字段，默认false
    /**
     * The 30 default and the 30–120 clamp in the note are not applied here: a fresh instance holds
     * 0, and setRec_time(500) stores 500.
     */
    int rec_time; // （30～120,其他:30） 录像时长, 默认 30 秒, 单位 秒

    boolean has_light_mode; //  是否存在该字段, 默认 false
    int light_mode; // light 灯光模式 0：手动 1：夜视智能 2：全彩智能 3: 全彩常亮(智能灯光时使用)
    boolean has_light_brightness; // 是否存在该字段,默认false
    /**
     * Stored without range checks; any int, including negatives, passes through
     * setLight_brightness unchanged.
     */
    int light_brightness; // light 灯光亮度（取值范围 从 0到 255）
    boolean has_light_duration; // 是否存在该字段,默认 false
    /**
     * Any int is accepted; a value such as 45, outside the listed set, is stored as given.
     */
    int light_duration; //默认0:表示持续亮灯，其他为单位(s)，告警触发后灯光持续时间， 取值范围30,120,300,600,900

    boolean has_sound_mode; // 是否存在该字段,默认false
    /**
     * The other:1 mapping in the note is not done here; setSound_mode(7) keeps 7.
     */
    int sound_mode; // （0,1,2,other:1） 铃声模式 0：关闭 1：安防（默认事件信息） 2:门铃（默认门铃声）
    boolean has_sound_volume; // 是否存在该字段，默认false
    int sound_volume; // 铃声音量 （取值范围0-100）
    boolean has_sound_loop; // 是否存在该字段,默认false
    /**
     * Starts at 0 rather than the 1 named in the note, since nothing initialises it; values
     * outside 1–5 are stored unchanged.
     */
    int sound_loop; // 铃声循环次数 默认1次 取值范围（1-5）

    /**
     * Plain accessors over package-private fields; none validates or converts, and code in this
     * package can read or write the fields without them.
     */
    public int getCh_no() {
        return ch_no;
    }

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    /**
     * The is-prefixed getters return presence flags; read them alongside the get- accessor of the
     * same setting.
     */
    public boolean isHas_autosnap() {
        return has_autosnap;
    }

    /**
     * Flipping a flag to true does not reset or default the paired value; it keeps whatever was
     * last set.
     */
    public void setHas_autosnap(boolean has_autosnap) {
        this.has_autosnap = has_autosnap;
    }

    public int getAutosnap() {
        return autosnap;
    }

    public void setAutosnap(int autosnap) {
        this.autosnap = autosnap;
    }

    public boolean isHas_snap_num() {
        return has_snap_num;
    }

    public void setHas_snap_num(boolean has_snap_num) {
        this.has_snap_num = has_snap_num;
    }

    public int getSnap_num() {
        return snap_num;
    }

    public void setSnap_num(int snap_num) {
        this.snap_num = snap_num;
    }

    public boolean isHas_autorec() {
        return has_autorec;
    }

    public void setHas_autorec(boolean has_autorec) {
        this.has_autorec = has_autorec;
    }

    public int getAutorec() {
        return autorec;
    }

    public void setAutorec(int autorec) {
        this.autorec = autorec;
    }

    public boolean isHas_rec_time() {
        return has_rec_time;
    }

    public void setHas_rec_time(boolean has_rec_time) {
        this.has_rec_time = has_rec_time;
    }

    /**
     * Returns the raw stored int, in seconds per the field note, with no clamping to the noted
     * range.
     */
    public int getRec_time() {
        return rec_time;
    }

    public void setRec_time(int rec_time) {
        this.rec_time = rec_time;
    }

    public boolean isHas_light_mode() {
        return has_light_mode;
    }

    public void setHas_light_mode(boolean has_light_mode) {
        this.has_light_mode = has_light_mode;
    }

    public int getLight_mode() {
        return light_mode;
    }

    public void setLight_mode(int light_mode) {
        this.light_mode = light_mode;
    }

    public boolean isHas_light_brightness() {
        return has_light_brightness;
    }

    public void setHas_light_brightness(boolean has_light_brightness) {
        this.has_light_brightness = has_light_brightness;
    }

    public int getLight_brightness() {
        return light_brightness;
    }

    public void setLight_brightness(int light_brightness) {
        this.light_brightness = light_brightness;
    }

    public boolean isHas_light_duration() {
        return has_light_duration;
    }

    public void setHas_light_duration(boolean has_light_duration) {
        this.has_light_duration = has_light_duration;
    }

    public int getLight_duration() {
        return light_duration;
    }

    public void setLight_duration(int light_duration) {
        this.light_duration = light_duration;
    }

    public boolean isHas_sound_mode() {
        return has_sound_mode;
    }

    public void setHas_sound_mode(boolean has_sound_mode) {
        this.has_sound_mode = has_sound_mode;
    }

    public int getSound_mode() {
        return sound_mode;
    }

    public void setSound_mode(int sound_mode) {
        this.sound_mode = sound_mode;
    }

    public boolean isHas_sound_volume() {
        return has_sound_volume;
    }

    public void setHas_sound_volume(boolean has_sound_volume) {
        this.has_sound_volume = has_sound_volume;
    }

    public int getSound_volume() {
        return sound_volume;
    }

    public void setSound_volume(int sound_volume) {
        this.sound_volume = sound_volume;
    }

    public boolean isHas_sound_loop() {
        return has_sound_loop;
    }

    public void setHas_sound_loop(boolean has_sound_loop) {
        this.has_sound_loop = has_sound_loop;
    }

    public int getSound_loop() {
        return sound_loop;
    }

    public void setSound_loop(int sound_loop) {
        this.sound_loop = sound_loop;
    }

    /**
     * Builds SetAlarmActionRequest{field=value, ...} over all 21 fields; a fresh instance prints
     * has_ flags as false and values as 0.
     */
    @Override
    public String toString() {
        return "SetAlarmActionRequest{" +
                "ch_no=" + ch_no +
                ", has_autosnap=" + has_autosnap +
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

/*
 * Holds one channel's alarm action settings, filled through setters and passed on as a
 * BaseCmdRequest. Apart from ch_no and action, each setting is a pair: an int value and a has_
 * flag telling whether that value is present, and the two are stored independently. No setter
 * checks ranges or links a value to its flag, so the caller keeps them consistent. The fields
 * match SetAlarmActionRequest one for one, with action_ prefixes and an extra action int, and
 * toString dumps every field on one line.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

/**
 * 布防设置命令
 * <p>
 */
public class AlarmActionRequest extends BaseCmdRequest {

    /**
     * The channel the settings apply to; as an int field it is 0 until setCh_no is called, so an
     * unset request carries channel 0.
     */
    int ch_no;
    int action; // （1） 告警动作
    /**
     * Each has_ flag pairs with the int field right below it; setting only the value, e.g.
     * setAction_autosnap(1), leaves has_action_autosnap false, so the request still marks that
     * value as absent.
     */
    boolean has_action_autosnap; // （5）: bool, 是否存在 action[N].autosnap 字段,默认 false
    int action_autosnap; // （5）: 告警触发后是否自动抓拍 0 ：否，1：是
    boolean has_action_snap_num; // （5）: 是否存在 action[N].snap_num 字段,默认 false
    int action_snap_num; // （5）: 自动抓拍图片数量
    boolean has_action_autorec; // （5）: bool, 是否存在 action[N].autorec 字段,默认 false
    int action_autorec; // （5）: 触发后是否自动录像 0 ：否，1：是
    boolean has_action_rec_time; // （5）: 是否存在 action[N].rec_time 字段,默认false
    int action_rec_time; // （5）: 录像时长， 单位 秒
    boolean has_action_light_mode; // （5）: 是否存在 action[N].light_mode 字段, 默认 false
    int action_light_mode; // （5）: light 灯光模式 0：手动 1：夜视智能 2：全彩智能 3: 全彩常亮(智能灯光时使用)
    boolean has_action_light_brightness; // （5）: 是否存在 action[N].brightness 字段,默认false
    /**
     * No check keeps this within the 0–255 range noted here: setAction_light_brightness(300)
     * stores 300 unchanged.
     */
    int action_light_brightness; // （5）: 灯光亮度（取值范围 从 0到 255）
    boolean has_action_light_duration; // （5）: 是否存在 action[N].dutation 字段,默认 false
    /**
     * The allowed durations are a listed set, not a continuous range, yet the setter accepts any
     * int, so 60 would be stored as is.
     */
    int action_light_duration; //（5）: 告警触发后灯光持续时间， 取值范围0,120,300,600 0:表示持续亮灯，其他为单位(s)
    boolean has_action_sound_mode; //（5）: 是否存在 action[N].sound_mode 字段,默认false
    int action_sound_mode; // （5）: 铃声模式 0：关闭 1：安防（默认事件信息） 2:门铃（默认门铃声)
    boolean has_action_sound_volume; // （5）: 是否存在 action[N].sound_volume 字段，默认false
    /**
     * Volume and the ring count below are plain ints too; setAction_sound_volume(150) or
     * setAction_sound_loop(0) is stored without clamping.
     */
    int action_sound_volume; // （5）: 铃声音量（取值范围0-100）
    boolean has_action_sound_loop; // （5）: 是否存在 action[N].sound_loop 字段,默认false
    int action_sound_loop;//（5）: 响铃次数（取值范围1-5 即响1-5次）


    /**
     * Accessors read and write the package-private fields directly with no side effects, so code
     * in the same package can also reach the fields without them.
     */
    public int getCh_no() {
        return ch_no;
    }

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    /**
     * Unlike the settings below, action has no has_ flag beside it, and any int is stored, 0 if
     * never set.
     */
    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    /**
     * The is-prefixed getters return the presence flags, read alongside the get- value of the same
     * setting.
     */
    public boolean isHas_action_autosnap() {
        return has_action_autosnap;
    }

    /**
     * Setting a flag to true gives its value no default; the paired int keeps whatever was last
     * set, 0 on a fresh instance.
     */
    public void setHas_action_autosnap(boolean has_action_autosnap) {
        this.has_action_autosnap = has_action_autosnap;
    }

    public int getAction_autosnap() {
        return action_autosnap;
    }

    public void setAction_autosnap(int action_autosnap) {
        this.action_autosnap = action_autosnap;
    }

    public boolean isHas_action_snap_num() {
        return has_action_snap_num;
    }

    public void setHas_action_snap_num(boolean has_action_snap_num) {
        this.has_action_snap_num = has_action_snap_num;
    }

    public int getAction_snap_num() {
        return action_snap_num;
    }

    public void setAction_snap_num(int action_snap_num) {
        this.action_snap_num = action_snap_num;
    }

    public boolean isHas_action_autorec() {
        return has_action_autorec;
    }

    public void setHas_action_autorec(boolean has_action_autorec) {
        this.has_action_autorec = has_action_autorec;
    }

    public int getAction_autorec() {
        return action_autorec;
    }

    public void setAction_autorec(int action_autorec) {
        this.action_autorec = action_autorec;
    }

    public boolean isHas_action_rec_time() {
        return has_action_rec_time;
    }

    public void setHas_action_rec_time(boolean has_action_rec_time) {
        this.has_action_rec_time = has_action_rec_time;
    }

    public int getAction_rec_time() {
        return action_rec_time;
    }

    public void setAction_rec_time(int action_rec_time) {
        this.action_rec_time = action_rec_time;
    }

    public boolean isHas_action_light_mode() {
        return has_action_light_mode;
    }

    public void setHas_action_light_mode(boolean has_action_light_mode) {
        this.has_action_light_mode = has_action_light_mode;
    }

    public int getAction_light_mode() {
        return action_light_mode;
    }

    public void setAction_light_mode(int action_light_mode) {
        this.action_light_mode = action_light_mode;
    }

    public boolean isHas_action_light_brightness() {
        return has_action_light_brightness;
    }

    public void setHas_action_light_brightness(boolean has_action_light_brightness) {
        this.has_action_light_brightness = has_action_light_brightness;
    }

    public int getAction_light_brightness() {
        return action_light_brightness;
    }

    public void setAction_light_brightness(int action_light_brightness) {
        this.action_light_brightness = action_light_brightness;
    }

    public boolean isHas_action_light_duration() {
        return has_action_light_duration;
    }

    public void setHas_action_light_duration(boolean has_action_light_duration) {
        this.has_action_light_duration = has_action_light_duration;
    }

    public int getAction_light_duration() {
        return action_light_duration;
    }

    public void setAction_light_duration(int action_light_duration) {
        this.action_light_duration = action_light_duration;
    }

    public boolean isHas_action_sound_mode() {
        return has_action_sound_mode;
    }

    public void setHas_action_sound_mode(boolean has_action_sound_mode) {
        this.has_action_sound_mode = has_action_sound_mode;
    }

    public int getAction_sound_mode() {
        return action_sound_mode;
    }

    public void setAction_sound_mode(int action_sound_mode) {
        this.action_sound_mode = action_sound_mode;
    }

    public boolean isHas_action_sound_volume() {
        return has_action_sound_volume;
    }

    public void setHas_action_sound_volume(boolean has_action_sound_volume) {
        this.has_action_sound_volume = has_action_sound_volume;
    }

    public int getAction_sound_volume() {
        return action_sound_volume;
    }

    public void setAction_sound_volume(int action_sound_volume) {
        this.action_sound_volume = action_sound_volume;
    }

    public boolean isHas_action_sound_loop() {
        return has_action_sound_loop;
    }

    public void setHas_action_sound_loop(boolean has_action_sound_loop) {
        this.has_action_sound_loop = has_action_sound_loop;
    }

    public int getAction_sound_loop() {
        return action_sound_loop;
    }

    public void setAction_sound_loop(int action_sound_loop) {
        this.action_sound_loop = action_sound_loop;
    }

    /**
     * Concatenates all 22 fields in declaration order as name=value pairs, e.g.
     * AlarmActionRequest{ch_no=0, action=0, has_action_autosnap=false, ...} for a fresh instance;
     * booleans print as true or false.
     */
    @Override
    public String toString() {
        return "AlarmActionRequest{" +
                "ch_no=" + ch_no +
                ", action=" + action +
                ", has_action_autosnap=" + has_action_autosnap +
                ", action_autosnap=" + action_autosnap +
                ", has_action_snap_num=" + has_action_snap_num +
                ", action_snap_num=" + action_snap_num +
                ", has_action_autorec=" + has_action_autorec +
                ", action_autorec=" + action_autorec +
                ", has_action_rec_time=" + has_action_rec_time +
                ", action_rec_time=" + action_rec_time +
                ", has_action_light_mode=" + has_action_light_mode +
                ", action_light_mode=" + action_light_mode +
                ", has_action_light_brightness=" + has_action_light_brightness +
                ", action_light_brightness=" + action_light_brightness +
                ", has_action_light_duration=" + has_action_light_duration +
                ", action_light_duration=" + action_light_duration +
                ", has_action_sound_mode=" + has_action_sound_mode +
                ", action_sound_mode=" + action_sound_mode +
                ", has_action_sound_volume=" + has_action_sound_volume +
                ", action_sound_volume=" + action_sound_volume +
                ", has_action_sound_loop=" + has_action_sound_loop +
                ", action_sound_loop=" + action_sound_loop +
                '}';
    }
}

/*
 * Maps integer device capability codes to enum constants, and turns a comma-separated string of
 * such codes into a set of constants. getFeature compares the input against each constant's code
 * in a single if-else chain. handlerDeviceFeatures splits the string, parses each piece with
 * Integer.parseInt, hands it to getFeature and keeps only the non-null results. For each NVR/DVR
 * pair, both device codes resolve to one shared constant, and the chain has no branch for that
 * shared constant's own code.
 */
package com.velravik.sdk.platform.constant.device;

import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.util.HashSet;
import java.util.Set;

/**
 * Each constant holds one int code, and all codes here are distinct, so a given code can match at
 * most one branch in getFeature.
 */
public enum Feature {
  CENTRE_CONTROL(8195),

  SUPPORT_LANDSCAPE(4136),//设备支持横屏
  SUPPORT_PORTRAIT(4137),//设备支持竖屏
  SUPPORT_SUSPEND(8197),// 设备支持暂停
  FISH_EYE(4139),//是否是鱼眼设备
  FISH_EYE_EXTERNAL(4147),//是否是外接鱼眼设备

  ZOOM(4110),//设备是否支持变倍
  ENLARGE(4111),//设备是否支持电子放大

  PSP(4138),//是否是way2看直播
  NVR_TYPE_NO_MULTI_CHAN(4140),
  DVR_TYPE_NO_MULTI_CHAN(4141),
  /**
   * getFeature returns this for 4140 or 4141, but there is no branch for 1000001, so
   * getFeature(1000001) yields null.
   */
  DVR_OR_NVR_NO_MULTI_CHAN(1000001),//自定义类型，DVR_TYPE_NO_MULTI_CHAN和NVR_TYPE_NO_MULTI_CHAN 都适用
  NVR_TYPE_MULTI_CHAN(4142),
  DVR_TYPE_MULTI_CHAN(4143),
  /**
   * Returned for 4142 or 4143; its own code 1000002 is not matched by getFeature.
   */
  DVR_OR_NVR_TYPE_MULTI_CHAN(1000002),//自定义类型，DVR_TYPE_MULTI_CHAN和NVR_TYPE_MULTI_CHAN 都适用
  NVR_TYPE_SPLIT(4144),
  DVR_TYPE_SPLIT(4145),
  /**
   * Returned for 4144 or 4145; its own code 1000003 is not matched by getFeature.
   */
  DVR_OR_NVR_TYPE_SPLIT(1000003),//自定义类型，DVR_TYPE_SPLIT和NVR_TYPE_SPLIT 都适用

  SINGLE_CONN(4148),//支持单连接的双向
  TRANSMISSION_ADV(8201),//是否支持透传脚丫

  SUPPORT_ONE_WAY_TALK(4146),
  SUPPORT_TWO_WAY_TALK(4121),//设备是否支持双向通话
  SUPPORT_SD(4112),
  SUPPORT_MIC(4113),//设备是否支持录音
  SUPPORT_SPEAKER(4114),//设备是否支持喇叭
  SUPPORT_BATTERY(4097),//设备是否支持电池
  SUPPORT_PIR(4099),//设备是否支持pir传感器
  SUPPORT_PTZ_L_R(4105),//设备是否支持水平云台
  SUPPORT_PTZ_U_D(4106),//设备是否支持垂直云台
  SUPPORT_PTZ_L_R_U_D(4107),//设备是否支持水平垂直云台
  SUPPORT_PTZ_DD(4108),//设备是否支持转动云台
  SUPPORT_CLOUD_STORAGE(8193),//设备是否支持云存储
  SUPPORT_UPGRADE(8196),//设备是否支持固件升级
  SUPPORT_DETECTION_MOTION(4150),//设备是否支持运动检测
  SUPPORT_DETECTION_VOICE(4149),//设备是否声音检测
  EAPIL_720_FISH_EYE(4151),//扩展鱼眼类型

  AUDIO_CODE_G711A(4157),//设备支持播放g711a语音
  AUDIO_CODE_PCM(4160),//设备支持播放pcm语音
  TALK_CODE_G711A(4174),//设备支持对讲g711a语音
  TALK_CODE_PCM(4177),//设备支持对讲pcm语音
  SUPPORT_LED_SWITCH_CONTROL(4186),//led灯开关
  UPGRADE_VIDEO_PT2DEV_CANSPLIT(8200),
  UPGRADE_VIDEO_PT2DEV_ATOM(8202),
  UPGRADE_VIDEO_PHONE2DEV(8203),
  SUPPORT_MOTION_TRACK_CONTROL(4187),//运动追踪
  SUPPORT_CHECK_SDCARD_RECORD_PERIOD(4188),//在设置监测到移动区域时，要不要拿到sdcard剩余时间。如果需要，要携带这个power
  SUPPORT_MULIT_SDCARD_RECORD_PLAN(4189),//该power代表多组录像时间设置，若携带该power，则设置sd卡录像 时间为多组
  SUPPORT_SECURITY_PLAN_CONTROL(4190),//防护计划控制
  SUPPORT_DEV_WARNING_TONE_CONTROL(4191),//支持设备蜂鸣器音量控制
  SUPPORT_ICR_CONTROL(4192),//ICR 控制
  SUPPORT_FLOOD_LIGHT(4194),//是否支持补光灯控制
  SUPPORT_PORTRAIT_NEW(4195),//是否支持新的垂直显示

  SUPPORT_GARAGEDOOR_NEW_ONE(4204),//门锁第1版
  SUPPORT_GARAGEDOOR_NEW_TWO(4205),//门锁第2版
  ;

  /**
   * Set only by the constructor, and no setter is shown, so the code stays fixed for each
   * constant.
   */
  private int num;

  Feature(int num) {
    this.num = num;
  }

  /**
   * For the three combined constants this returns 1000001 to 1000003, so passing the result back
   * to getFeature gives null rather than the same constant.
   */
  public int getNum() {
    return num;
  }

  /**
   * 根据服务器返回的整型能力值 转化成FEATURE 枚举值，未知的值返回null
   */
  public static Feature getFeature(int num) {

    // Assigned in exactly one branch below, so it is never read unset.
    Feature feature;

    // Because codes are distinct, branch order does not change the result; a new constant needs
    // its own branch here, or its code falls through to null.
    if (num == CENTRE_CONTROL.num) {
      feature = CENTRE_CONTROL;
    } else if (num == SUPPORT_LANDSCAPE.num) {
      feature = SUPPORT_LANDSCAPE;
    } else if (num == SUPPORT_PORTRAIT.num) {
      feature = SUPPORT_PORTRAIT;
    } else if (num == SUPPORT_SUSPEND.num) {
      feature = SUPPORT_SUSPEND;
    } else if (num == FISH_EYE.num) {
      feature = FISH_EYE;
    } else if (num == FISH_EYE_EXTERNAL.num) {
      feature = FISH_EYE_EXTERNAL;
    } else if (num == ZOOM.num) {
      feature = ZOOM;
    } else if (num == ENLARGE.num) {
      feature = ENLARGE;
    } else if (num == PSP.num) {
      feature = PSP;
    } else if (num == NVR_TYPE_NO_MULTI_CHAN.num || num == DVR_TYPE_NO_MULTI_CHAN.num) {
      feature = DVR_OR_NVR_NO_MULTI_CHAN;
    } else if (num == NVR_TYPE_MULTI_CHAN.num || num == DVR_TYPE_MULTI_CHAN.num) {
      feature = DVR_OR_NVR_TYPE_MULTI_CHAN;
    } else if (num == NVR_TYPE_SPLIT.num || num == DVR_TYPE_SPLIT.num) {
      feature = DVR_OR_NVR_TYPE_SPLIT;
    } else if (num == SINGLE_CONN.num) {
      feature = SINGLE_CONN;
    } else if (num == TRANSMISSION_ADV.num) {
      feature = TRANSMISSION_ADV;
    } else if (num == SUPPORT_ONE_WAY_TALK.num) {
      feature = SUPPORT_ONE_WAY_TALK;
    } else if (num == SUPPORT_TWO_WAY_TALK.num) {
      feature = SUPPORT_TWO_WAY_TALK;
    } else if (num == SUPPORT_MIC.num) {
      feature = SUPPORT_MIC;
    } else if (num == SUPPORT_SPEAKER.num) {
      feature = SUPPORT_SPEAKER;
    } else if (num == SUPPORT_BATTERY.num) {
      feature = SUPPORT_BATTERY;
    } else if (num == SUPPORT_SD.num) {
      feature = SUPPORT_SD;
    } else if (num == SUPPORT_PIR.num) {
      feature = SUPPORT_PIR;
    } else if (num == SUPPORT_PTZ_L_R.num) {
      feature = SUPPORT_PTZ_L_R;
    } else if (num == SUPPORT_PTZ_L_R_U_D.num) {
      feature = SUPPORT_PTZ_L_R_U_D;
    } else if (num == SUPPORT_PTZ_DD.num) {
      feature = SUPPORT_PTZ_DD;
    } else if (num == SUPPORT_PTZ_U_D.num) {
      feature = SUPPORT_PTZ_U_D;
    } else if (num == SUPPORT_UPGRADE.num) {
      feature = SUPPORT_UPGRADE;
    } else if (num == SUPPORT_CLOUD_STORAGE.num) {
      feature = SUPPORT_CLOUD_STORAGE;
    } else if (num == SUPPORT_DETECTION_MOTION.num) {
      feature = SUPPORT_DETECTION_MOTION;
    } else if (num == SUPPORT_DETECTION_VOICE.num) {
      feature = SUPPORT_DETECTION_VOICE;
    } else if (num == EAPIL_720_FISH_EYE.num) {
      feature = EAPIL_720_FISH_EYE;
    } else if (num == AUDIO_CODE_G711A.num) {
      feature = AUDIO_CODE_G711A;
    } else if (num == AUDIO_CODE_PCM.num) {
      feature = AUDIO_CODE_PCM;
    } else if (num == TALK_CODE_G711A.num) {
      feature = TALK_CODE_G711A;
    } else if (num == TALK_CODE_PCM.num) {
      feature = TALK_CODE_PCM;
    } else if (num == SUPPORT_LED_SWITCH_CONTROL.num) {
      feature = SUPPORT_LED_SWITCH_CONTROL;
    } else if (num == UPGRADE_VIDEO_PT2DEV_CANSPLIT.num) {
      feature = UPGRADE_VIDEO_PT2DEV_CANSPLIT;
    } else if (num == UPGRADE_VIDEO_PT2DEV_ATOM.num) {
      feature = UPGRADE_VIDEO_PT2DEV_ATOM;
    } else if (num == UPGRADE_VIDEO_PHONE2DEV.num) {
      feature = UPGRADE_VIDEO_PHONE2DEV;
    } else if (num == SUPPORT_MOTION_TRACK_CONTROL.num) {
      feature = SUPPORT_MOTION_TRACK_CONTROL;
    } else if (num == SUPPORT_CHECK_SDCARD_RECORD_PERIOD.num) {
      feature = SUPPORT_CHECK_SDCARD_RECORD_PERIOD;
    } else if (num == SUPPORT_MULIT_SDCARD_RECORD_PLAN.num) {
      feature = SUPPORT_MULIT_SDCARD_RECORD_PLAN;
    } else if (num == SUPPORT_SECURITY_PLAN_CONTROL.num) {
      feature = SUPPORT_SECURITY_PLAN_CONTROL;
    } else if (num == SUPPORT_DEV_WARNING_TONE_CONTROL.num) {
      feature = SUPPORT_DEV_WARNING_TONE_CONTROL;
    } else if (num == SUPPORT_ICR_CONTROL.num) {
      feature = SUPPORT_ICR_CONTROL;
    } else if (num == SUPPORT_PORTRAIT_NEW.num) {
      feature = SUPPORT_PORTRAIT_NEW;
    } else if (num == SUPPORT_FLOOD_LIGHT.num) {
      feature = SUPPORT_FLOOD_LIGHT;
    } else if (num==SUPPORT_GARAGEDOOR_NEW_ONE.num){
      feature=SUPPORT_GARAGEDOOR_NEW_ONE;
    }else if (num==SUPPORT_GARAGEDOOR_NEW_TWO.num){
      feature=SUPPORT_GARAGEDOOR_NEW_TWO;
    } else {

      // Any code without a branch, including 1000001 to 1000003, lands here, so callers must check
      // for null.
      feature = null;
    }

    return feature;
  }


  /**
   * 转化成枚举
   */
  public static Set<Feature> handlerDeviceFeatures(String features) {

    // The method returns this set even when nothing parses, so callers get an empty set, never
    // null.
    Set<Feature> featureList = new HashSet<>();

    // TextUtils.isEmpty is true for both null and "", so either returns the empty set.
    if (!TextUtils.isEmpty(features)) {
      // Example: "4136,abc,9999,8195" gives SUPPORT_LANDSCAPE, then "abc" throws and is skipped,
      // then 9999 maps to null and is skipped, then CENTRE_CONTROL, leaving two elements.
      if (features.contains(",")) {
        // Entries must be bare integers, because parseInt does not trim, so an entry such as "
        // 4137" throws and is skipped.
        String[] fs = features.split(",");
        if (fs != null) {
          for (String f : fs) {
            // The try sits inside the loop, so one unparsable entry drops only itself and the rest
            // are still read.
            try {

              Feature resultFeature = Feature.getFeature(Integer.parseInt(f));

              // The HashSet discards repeats, so "8195,8195" gives one CENTRE_CONTROL, and the set
              // keeps no input order.
              if (resultFeature != null) {
                featureList.add(resultFeature);
              }
            } catch (Exception e) {
              // The error is only printed; no exception reaches the caller.
              ThrowableExtension.printStackTrace(e);
            }
          }
        }
      } else {
        // The whole string is parsed as one int, so "4136" gives {SUPPORT_LANDSCAPE} while a
        // space-separated list like "4136 4137" throws and leaves the set empty.
        try {

          // 只有一个数字的情况
          Feature resultFeature = Feature.getFeature(Integer.parseInt(features));

          if (resultFeature != null) {
            featureList.add(resultFeature);
          }
        } catch (Exception e) {
          ThrowableExtension.printStackTrace(e);
        }
      }
    }

    return featureList;
  }
}

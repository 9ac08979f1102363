package com.velravik.sdk.platform.constant.push;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.utils.MetaDataUtil;

/**
 * 通道类型
 */
public enum PushChanel {
  /**
   * Values are built when the enum class first loads, so Velravik must already hold a builder with a
   * context by then.
   */
  XIAOMI("MI_" + MetaDataUtil.getClientId(Velravik.get().getBuilder().getContext())),
  HUAWEI("HMS_" + MetaDataUtil.getClientId(Velravik.get().getBuilder().getContext())),
  /**
   * Uses a hyphen after the prefix where the others use an underscore.
   */
  GOOGLE("FCM-" + Velravik.get().getBuilder().getContext().getPackageName()),
  /**
   * These two hold version strings, not channel names, sharing getChanel.
   */
  PUSH_NEW_VERSION("0.0.2"),
  PUSH_OLD_VERSION(""),
  ;

  private String chanel;

  PushChanel(String chanel) {
    this.chanel = chanel;
  }

  public String getChanel() {
    return chanel;
  }
}

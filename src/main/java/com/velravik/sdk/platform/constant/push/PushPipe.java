/*
 * Two push pipes, tied to the int values 0 and 1 returned by getValue.
 */
package com.velravik.sdk.platform.constant.push;

public enum PushPipe {
  TRANSPARENT_PIPE(0), NOTIFY_PIPE(1);
  private int value;

  PushPipe(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }
}

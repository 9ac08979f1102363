package com.taltemex.freecam;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final boolean LOG_DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.taltemex.freecam";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "appStore";
  public static final int VERSION_CODE = 129;
  public static final String VERSION_NAME = "2.2.13";
}

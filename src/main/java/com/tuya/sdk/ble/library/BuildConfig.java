package com.tuya.sdk.ble.library;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  @Deprecated
  public static final String APPLICATION_ID = "com.tuya.sdk.ble.library";
  public static final String LIBRARY_PACKAGE_NAME = "com.tuya.sdk.ble.library";
  public static final String BUILD_TYPE = "debug";
  public static final String VERSION_NAME = "3.13.0_odm-rc.2";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 9;
}

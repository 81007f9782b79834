package com.q1.common;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.q1.common";
  public static final String BUILD_TYPE = "release";
  public static final String APP_ID = "YOUR_APP_ID";
}

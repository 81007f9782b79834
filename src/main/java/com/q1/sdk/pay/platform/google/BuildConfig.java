package com.q1.sdk.pay.platform.google;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String LIBRARY_PACKAGE_NAME = "com.q1.sdk.pay.platform.google";
  public static final String BUILD_TYPE = "release";
  public static final String moduleVersion = "3.25.0";
  public static final String thirdDesc = "google Billing库版本:9.0.0";
  public static final String[] thirdVersion = new String[]{"com.android.billingclient:billing:9.0.0"};
}

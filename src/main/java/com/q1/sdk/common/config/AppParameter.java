/*
 * Static accessors for app and device parameters used in reports. Device values come from one
 * shared DeviceManagerImpl or from DeviceParameter, package values from AppUtils with the
 * Q1ContextWrapper context, and the Google ad id from SpUtils. The environment is a static field
 * that the game sets. Each package getter calls AppUtils anew.
 */
package com.q1.sdk.common.config;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.q1.common.Q1ContextWrapper;
import com.q1.common.util.DigestUtils;
import com.q1.common.util.SpUtils;
import com.q1.sdk.business.BuildConfig;
import com.q1.sdk.common.utils.AppUtils;
import com.q1.sdk.common.utils.deivice.DeviceManager;
import com.q1.sdk.common.utils.deivice.DeviceManagerImpl;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * <pre>
 *     desc   : 提供有关应用的常用参数（设备部分见 DeviceParameter）
 * </pre>
 */
public class AppParameter {

  /**
   * One instance serves every static getter, so all device values come from the same manager.
   */
  private static final DeviceManager DEVICE_MANAGER = new DeviceManagerImpl();
  private static final String KEY_GOOGLE_ID = "q1_google_ad_id";

  /**
   * The area the game set through setRegion / setEnvironment; reported as first_area_id (+100).
   */
  private static int sEnvironment;

  //设备唯一标识
  public static String uuid() {
    return DEVICE_MANAGER.getDeviceUuid().toString();
  }

  public static String getImei() {
    return DEVICE_MANAGER.getImei();
  }

  public static String imeiMD5() {
    return DigestUtils.getMD5(getImei());
  }

  public static boolean kb_16() {
    return DEVICE_MANAGER.kb_16();
  }

  //SDK 版本号
  public static String getVersion() {
    return BuildConfig.moduleVersion;
  }

  /**
   * Reads 0 until setEnvironment has been called.
   */
  public static int getEnvironment() {
    return sEnvironment;
  }

  public static void setEnvironment(int environment) {
    sEnvironment = environment;
  }

  public static String getGoogleId() {
    // Returns what saveGoogleId stored under q1_google_ad_id, or SpUtils's default when nothing
    // was saved.
    return SpUtils.getString(KEY_GOOGLE_ID);
  }

  public static void saveGoogleId(String googleId) {
    SpUtils.putString(KEY_GOOGLE_ID, googleId);
  }

  public static boolean isEmulator() {
    return DeviceParameter.isEmulator();
  }

  public static String getPhoneModel() {
    return DeviceParameter.getPhoneModel();
  }

  public static String getPhoneBrand() {
    return DeviceParameter.getPhoneBrand();
  }

  public static String getVersionRelease() {
    return DeviceParameter.getVersionRelease();
  }

  public static String getAppPackageName() {
    return Q1ContextWrapper.getContext().getPackageName();
  }

  public static String getAppName() {
    Context context = Q1ContextWrapper.getContext();
    ApplicationInfo info = AppUtils.getCurApplicationInfo(context);
    // getApplicationLabel returns a CharSequence, which is turned into a String. The result is ""
    // when AppUtils finds no ApplicationInfo.
    return info == null ? "" : String.valueOf(context.getPackageManager().getApplicationLabel(info));
  }

  //应用版本名 1.0.79
  public static String getAppVerName() {
    PackageInfo info = AppUtils.getCurPackageInfo(Q1ContextWrapper.getContext());
    // Missing package info yields "" rather than null, here and in getAppVer and getAppUpdateDate.
    // versionName itself may still be null.
    return info == null ? "" : info.versionName;
  }

  //应用版本号 79
  public static String getAppVer() {
    PackageInfo info = AppUtils.getCurPackageInfo(Q1ContextWrapper.getContext());
    // The int versionCode is returned as text, so a missing package gives "" rather than "0".
    return info == null ? "" : String.valueOf(info.versionCode);
  }

  public static String getInstallTime() {
    return formatTime(AppUtils.getPackageFirstInstallTime());
  }

  public static String getAppUpdateDate() {
    PackageInfo info = AppUtils.getCurPackageInfo(Q1ContextWrapper.getContext());
    return info == null ? "" : formatTime(info.lastUpdateTime);
  }

  public static int getMinSdkVersion() {
    ApplicationInfo info = AppUtils.getCurApplicationInfo(Q1ContextWrapper.getContext());
    // 0 stands for unknown when AppUtils has no ApplicationInfo, and getTargetSdkVersion does the
    // same.
    return info == null ? 0 : info.minSdkVersion;
  }

  public static int getTargetSdkVersion() {
    ApplicationInfo info = AppUtils.getCurApplicationInfo(Q1ContextWrapper.getContext());
    return info == null ? 0 : info.targetSdkVersion;
  }

  private static String formatTime(long time) {
    // A new SimpleDateFormat is made per call because the class is not thread-safe. It uses the
    // device's time zone, and Locale.US keeps ASCII digits in the output whatever the device
    // language.
    return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(time));
  }
}

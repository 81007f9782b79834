/*
 * Shared permission-name arrays that callers pass as ready groups to permission checks and
 * requests. Each array is one static instance, so writing into an element changes it for every
 * caller.
 */
package com.q1.sdk.common.app;

import android.Manifest;

/**
 * 常用的几种权限组合不用在每个目录下单独定义，需要用的时候就来这直接取就好
 */
public class PermissionConstants {

  public static final String[] ACCESS_COARSE_LOCATION =
      new String[] {Manifest.permission.ACCESS_COARSE_LOCATION};
  public final static String[] PERMISSIONS_ARR_SDCARD = new String[] {
      Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
  };

  /**
   * READ_MEDIA_IMAGES and POST_NOTIFICATIONS are runtime permissions that exist from Android 13
   * (API 33).
   */
  public final static String[] PERMISSIONS_READ_MEDIA_IMAGES = new String[] {
      Manifest.permission.READ_MEDIA_IMAGES
  };

  public final static String[] PERMISSIONS_ARR_NOTIFICATION = new String[] {
      Manifest.permission.POST_NOTIFICATIONS
  };

  public final static String[] PERMISSIONS_ARR_CAMERA = new String[] {
      Manifest.permission.CAMERA
  };

}

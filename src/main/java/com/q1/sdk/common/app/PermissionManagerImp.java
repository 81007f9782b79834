/*
 * Contract for checking and requesting runtime permissions. Results reach the caller through
 * PermissionCallback, which splits them into granted, denied and permanently denied lists.
 * onRequestPermissionsResult is where hosts feed the system's results back in.
 */
package com.q1.sdk.common.app;

import java.util.List;

/**
 * 权限管理接口
 */
public interface PermissionManagerImp {

  boolean hasPermission(String[] permissions);

  void requestPermissions(String rationale, String[] permissions, PermissionCallback permissionCallback);

  void requestPermissions(String[] permissions, PermissionCallback permissionCallback);

  void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

  interface PermissionCallback {
    void onPermissionsGranted(List<String> perms);

    void onPermissionsDenied(List<String> perms);

    void onPermissionsPermanentlyDenied(List<String> perms);
  }

}

/*
 * Static helpers over the platform permission API: check one permission, ask an activity to
 * request a set under a request code, and reduce a set to those not yet granted.
 */
package com.ok.unitycore.core.Permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;

public class PermissionUtil {
    /**
     * 是否有单个权限
     */
    public static boolean hasPermission(Context context, String permission) {
        // Counts as granted only when checkSelfPermission reports PERMISSION_GRANTED; any other
        // result is treated as denied.
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 请求权限
     */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }

    /**
     * 获取当前未允许的权限，如果都允许了，返回null
     */
    public static String[] getDeniedPermissions(Context context, String[] permissions) {
        ArrayList<String> list = new ArrayList<>();
        for (String permission : permissions) {
            if (!hasPermission(context, permission)) {
                list.add(permission);
            }
        }
        // Returns null, not an empty array, when nothing is missing, so callers must null-check;
        // for {CAMERA, RECORD_AUDIO} with only CAMERA granted the result is {RECORD_AUDIO}.
        if (list.size() > 0) {
            return list.toArray(new String[list.size()]);
        }
        return null;
    }
}

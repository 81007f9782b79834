/*
 * Checks whether runtime permissions are granted to the app, one at a time or as a group, through
 * ContextCompat.
 */
package com.q1.common.util;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public final class PermissionUtils {

    private PermissionUtils() {
    }

    public static boolean hasPermissions(Context context, String... perms) {
        // A null or empty list counts as not granted, so a true result always names at least one
        // permission.
        if (perms == null || perms.length == 0) {
            return false;
        }
        // Stops at the first permission that is missing; returns true only when every listed
        // permission is granted.
        for (String perm : perms) {
            boolean hasPerm = hasPermission(perm, context);
            if (!hasPerm) {
                return false;
            }
        }
        return true;
    }

    /**
     * 必须使用applicationContext
     */
    public static boolean hasPermission(String perm, Context applicationContext) {
        return ContextCompat.checkSelfPermission(applicationContext, perm) == PackageManager.PERMISSION_GRANTED;
    }
}

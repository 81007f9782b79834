/*
 * Reads available RAM from ActivityManager and returns it as a decimal string.
 */
package com.q1.common.util.device.memory;

import android.app.ActivityManager;
import android.content.Context;

/**
 * The device's RAM as the system reports it.
 */
public class MemoryInfo {

    /**
     * Available RAM in bytes, "" when it cannot be read.
     */
    public static String getAvailMemory(Context context) {
        if (context == null) {
            return "";
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return "";
        }
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        // getMemoryInfo fills the passed object in place. availMem is in bytes, so 2 GiB reads as
        // "2147483648".
        am.getMemoryInfo(info);
        return String.valueOf(info.availMem);
    }
}

package com.q1.common.util.device.memory;

import android.app.ActivityManager;
import android.content.Context;

/**
 * The device's free RAM.
 */
public class MemoryInfo {

    /**
     * Available RAM in bytes, as the system reports it; "" without a context.
     */
    public static String getAvailMemory(Context context) {
        if (context == null) {
            return "";
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        return String.valueOf(info.availMem);
    }
}

/*
 * Computes the current battery charge as a whole percentage from the sticky battery broadcast.
 */
package com.q1.sdk.apm.utils;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

public class BatteryUtils {
    //电量百分比
    public static int restBattery(){
        IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // Registering a null receiver only returns the last sticky ACTION_BATTERY_CHANGED intent,
        // without subscribing to later ones.
        Intent batteryStatus = Utils.getApp().registerReceiver(null, ifilter);
        int status = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        int level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        // Uses float division, then truncation; for example, level 57 of scale 100 gives 57.
        float batteryPct = level * 100 / (float)scale;
        return (int) batteryPct;
    }
}

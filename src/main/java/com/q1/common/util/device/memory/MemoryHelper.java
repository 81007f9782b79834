/*
 * Measures storage with StatFs and returns the byte counts, as strings, in one JSON object.
 */
package com.q1.common.util.device.memory;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import org.json.JSONObject;

/**
 * Storage sizes in bytes: the app's external storage ("sdCard") and the internal data partition
 * ("rom").
 */
public class MemoryHelper {

    public static JSONObject getMemoryInfo(Context context) {
        JSONObject json = new JSONObject();
        try {
            // The data partition is measured first, so its keys are still present if the external
            // part fails later.
            StatFs rom = new StatFs(Environment.getDataDirectory().getPath());
            json.put("romMemoryTotal", String.valueOf(rom.getTotalBytes()));
            json.put("romMemoryAvailable", String.valueOf(rom.getAvailableBytes()));
            // getExternalFilesDir returns null when shared storage is unavailable; the sdCard keys
            // are then left out rather than set to zero.
            java.io.File external = context == null ? null : context.getExternalFilesDir(null);
            if (external != null) {
                StatFs sd = new StatFs(external.getPath());
                json.put("sdCardMemoryTotal", String.valueOf(sd.getTotalBytes()));
                json.put("sdCardMemoryAvailable", String.valueOf(sd.getAvailableBytes()));
            }
        } catch (Exception e) {
            // After a failure, the keys already written stay in the returned object.
            e.printStackTrace();
        }
        return json;
    }
}

/*
 * Reports CPU details as a JSON object, namely the primary ABI and the core count, and passes the
 * available-memory query on to MemoryInfo.
 */
package com.q1.common.util.device.cpu;

import android.content.Context;
import android.os.Build;

import com.q1.common.util.device.memory.MemoryInfo;

import org.json.JSONObject;

/**
 * CPU facts: the primary ABI ("cpuAbi") and the number of cores ("cpuCores").
 */
public class CpuInfo {

    /**
     * The primary ABI, e.g. "arm64-v8a" or "x86_64".
     */
    public static String getCpuArchitecture() {
        String[] abis = Build.SUPPORTED_ABIS;
        // SUPPORTED_ABIS is ordered by preference, so its first entry is the primary ABI; the
        // older CPU_ABI is used only when the array is empty.
        return abis != null && abis.length > 0 ? abis[0] : Build.CPU_ABI;
    }

    /**
     * Available RAM in bytes, as {@link MemoryInfo#getAvailMemory(Context)}.
     */
    public static String getAvailMemory(Context context) {
        return MemoryInfo.getAvailMemory(context);
    }

    static JSONObject getCpuInfo() {
        JSONObject json = new JSONObject();
        try {
            json.put("cpuAbi", getCpuArchitecture());
            // availableProcessors counts the cores this process can use at the moment, which may
            // be fewer than the device has. It is stored as a string, like the other values.
            json.put("cpuCores", String.valueOf(Runtime.getRuntime().availableProcessors()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }
}

package com.q1.common.util.device.cpu;

import android.os.Build;

import org.json.JSONObject;

/**
 * CPU facts: the primary ABI ("cpuAbi") and the number of cores ("cpuCores").
 */
public class CpuInfo {

    /**
     * The primary ABI, e.g. "arm64-v8a".
     */
    public static String getCpuArchitecture() {
        String[] abis = Build.SUPPORTED_ABIS;
        return abis != null && abis.length > 0 ? abis[0] : Build.CPU_ABI;
    }

    static JSONObject getCpuInfo() {
        JSONObject json = new JSONObject();
        try {
            json.put("cpuAbi", getCpuArchitecture());
            json.put("cpuCores", String.valueOf(Runtime.getRuntime().availableProcessors()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }
}

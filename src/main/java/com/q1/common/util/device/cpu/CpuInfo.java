package com.q1.common.util.device.cpu;

import android.os.Build;

import org.json.JSONObject;

/**
 * CPU facts: the primary ABI ("cpuAbi") and the number of cores ("cpuCores").
 */
class CpuInfo {

    static JSONObject getCpuInfo() {
        JSONObject json = new JSONObject();
        try {
            String[] abis = Build.SUPPORTED_ABIS;
            json.put("cpuAbi", abis != null && abis.length > 0 ? abis[0] : Build.CPU_ABI);
            json.put("cpuCores", String.valueOf(Runtime.getRuntime().availableProcessors()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }
}

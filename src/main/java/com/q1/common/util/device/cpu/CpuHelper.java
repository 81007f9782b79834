/*
 * Public static entry point that returns CpuInfo.getCpuInfo's JSON description of the CPU.
 */
package com.q1.common.util.device.cpu;

import org.json.JSONObject;

/**
 * 获取CPU信息
 */
public class CpuHelper extends CpuInfo {

    public static JSONObject mobGetCpuInfo() {
        return CpuInfo.getCpuInfo();
    }
}

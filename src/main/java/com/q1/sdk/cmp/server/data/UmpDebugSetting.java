/*
 * Plain holder of UMP debug options; its fields default to 0 and null.
 */
package com.q1.sdk.cmp.server.data;

/**
 * UMP调试设置
 */
public class UmpDebugSetting {
    public int debugGeographyEea;

    /**
     * 测试设备的哈希id
     */
    public String testDeviceHashedId;

}

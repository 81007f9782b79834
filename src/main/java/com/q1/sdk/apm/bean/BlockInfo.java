/*
 * Holds the data of one block record: its period, stack trace text, frame count, frame data and
 * cost, version strings, block time, and free memory and CPU values kept as strings. Every field
 * is public and set directly, with no checks.
 */
package com.q1.sdk.apm.bean;

public class BlockInfo {
    public long period;
    public String stackTraceInfo;
    public int frame_count;
    public String apm_version;
    public String osVersion;

    public String blockTime;
    public String frame_data;
    public long frame_cost;

    public String mem_free;

    public String cpu_free;
    public String cpu_arc;

    /**
     * Lists every field, with the stack trace first and string fields in single quotes.
     */
    @Override
    public String toString() {
        return "BlockInfo{" +
                "stackTraceInfo='" + stackTraceInfo + '\'' +
                ", frame_count=" + frame_count +
                ", period=" + period +
                ", osVersion='" + osVersion + '\'' +
                ", blockTime='" + blockTime + '\'' +
                ", apm_version='" + apm_version + '\'' +
                ", frame_data='" + frame_data + '\'' +
                ", frame_cost=" + frame_cost +
                ", mem_free='" + mem_free + '\'' +
                ", cpu_free='" + cpu_free + '\'' +
                ", cpu_arc='" + cpu_arc + '\'' +
                '}';
    }
}

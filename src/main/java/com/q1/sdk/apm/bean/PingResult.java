/*
 * Holds the latency and packet statistics of one ping run, with times as floats and counts as
 * ints. Every field starts at zero, so an unfilled result reads as zeros.
 */
package com.q1.sdk.apm.bean;

public class PingResult {
    /**
     * 包最小延时
     */
    public float min_time_cost = 0;

    /**
     * 平均延时
     */
    public float average_time_cost = 0;

    /**
     * 包最大延时
     */
    public float max_time_cost = 0;

    /**
     * 延时方差
     */
    public float stddev_time = 0;

    /**
     * 发包个数
     */
    public int pkg_count = 0;

    /**
     * 丢包率
     */
    public float pkg_loss_ratio = 0;

    /**
     * 丢包个数
     */
    public int dropped_count = 0;
}

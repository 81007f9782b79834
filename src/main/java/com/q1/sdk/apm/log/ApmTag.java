package com.q1.sdk.apm.log;

/**
 * Apm专用Tag
 */
public enum ApmTag {
    // 基础Apm功能日志
    Q1_APM,
    // 上报专用日志
    Q1_APM_UPLOAD,
    // 慢函数
    Q1_APM_BLOCK,
    // Java Crash
    Q1_APM_CRASH,
    // 上报
    Q1_APM_REPORT,
    // 数据库
    Q1_APM_DB,
    // HttpClient
    Q1_APM_HTTP,
    // Matrix
    Q1_APM_MATRIX,
    // 网络监控
    Q1_APM_NET,
    // 监控的属性
    Q1_APM_PROP,
    // 异步任务
    Q1_APM_TASKS,
    // 设备信息
    Q1_APM_DEVICE,
    /**
     * Last tag; in LogUtils the tag name is prefixed to the message text, so renaming a constant
     * changes the output.
     */
    Q1_APM_SP
}

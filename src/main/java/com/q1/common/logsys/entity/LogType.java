package com.q1.common.logsys.entity;

/**
 * Kind of entry: a local log line or a tracking event.
 */
public enum LogType {
    LOG,        //本地日志
    REPORT      //埋点日志
}

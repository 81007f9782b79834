/*
 * Single-letter logcat priority codes for verbose, warn, debug, info and error.
 */
package com.q1.sdk.apm.logcat;

/**
 * 日志等级
 */
final class LogLevel {
    static final String VERBOSE = "V";
    static final String WARN = "W";
    static final String DEBUG = "D";
    static final String INFO = "I";
    static final String ERROR = "E";
}

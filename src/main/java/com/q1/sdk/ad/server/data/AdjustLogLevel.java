/*
 * Enumerates the Adjust SDK log levels; callers refer to the constants by name, SUPRESS included
 * as spelled.
 */
package com.q1.sdk.ad.server.data;

/**
 * Log level of the Adjust SDK (AdjustConfigData.setLogLevel).
 */
public enum AdjustLogLevel {
    VERBOSE,
    DEBUG,
    INFO,
    WARN,
    ERROR,
    ASSERT,
    SUPRESS
}

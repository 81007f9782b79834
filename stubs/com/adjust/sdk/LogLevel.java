// Stand-in for the Adjust SDK v5 LogLevel (attribution service, not served; see Adjust).
package com.adjust.sdk;

public enum LogLevel {
    VERBOSE, DEBUG, INFO, WARN, ERROR, ASSERT, SUPPRESS
}

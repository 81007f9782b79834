// Stand-in for the Facebook SDK's LoggingBehavior (core; not served): what the SDK logs when debug
// logging is on.
package com.facebook;

public enum LoggingBehavior {
    REQUESTS, APP_EVENTS
}

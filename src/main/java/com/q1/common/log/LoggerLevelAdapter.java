/*
 * Adds a minimum priority to the base log adapter: isLoggable rejects any priority below
 * showLogLevel, which starts at the debug constant, and otherwise defers to the base check.
 */
package com.q1.common.log;

import com.orhanobut.logger.AndroidLogAdapter;

public class LoggerLevelAdapter extends AndroidLogAdapter {
    private int showLogLevel = Logger.LOG_LEVEL_DEBUG;

    public LoggerLevelAdapter setShowLogLevel(int logLevel) {
        showLogLevel = logLevel;
        return this;
    }

    @Override
    public boolean isLoggable(int priority, String tag) {
        if (showLogLevel > priority) {
            return false;
        }
        return super.isLoggable(priority, tag);
    }
}

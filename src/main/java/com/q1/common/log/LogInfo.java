/*
 * Plain package-private holder whose fields are set and read directly.
 */
package com.q1.common.log;

/**
 * One line of a {@link Logger}: its level, level name, tag and content.
 */
class LogInfo {
    int logLevel;
    String levelName;
    String tag;
    Object content;
}

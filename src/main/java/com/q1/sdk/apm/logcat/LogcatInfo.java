/*
 * Turns one logcat text line into fields and back into text. parse splits the line into at most
 * six whitespace-separated parts, and any line that does not fit becomes a verbose entry that
 * holds the raw text.
 */
package com.q1.sdk.apm.logcat;

/**
 * One line of the system log, as read from logcat's "threadtime" format.
 */
public class LogcatInfo {
    public String time;
    public int pid;
    public int tid;
    public String level;
    public String tag;
    public String msg;

    /**
     * Parses a line such as "05-01 12:00:00.123  1234  1250 W Tag: message"; a line in another
     * shape is kept whole as the message, at the verbose level.
     */
    public static LogcatInfo parse(String line) {
        LogcatInfo info = new LogcatInfo();
        // The limit of 6 keeps spaces inside the message: the sample line splits into date, clock,
        // pid, tid, level and "Tag: message", and ": " then separates tag from message.
        String[] parts = line.trim().split("\\s+", 6);
        try {
            info.time = parts[0] + " " + parts[1];
            info.pid = Integer.parseInt(parts[2]);
            info.tid = Integer.parseInt(parts[3]);
            info.level = parts[4];
            int colon = parts[5].indexOf(": ");
            info.tag = colon < 0 ? "" : parts[5].substring(0, colon).trim();
            info.msg = colon < 0 ? parts[5] : parts[5].substring(colon + 2);
        } catch (RuntimeException e) {
            // A fresh object keeps any fields that were set before the failure from leaking out.
            // time stays null, which makes toString print the raw line.
            info = new LogcatInfo();
            info.level = LogLevel.VERBOSE;
            info.msg = line;
        }
        return info;
    }

    @Override
    public String toString() {
        return time == null ? msg : time + " " + pid + " " + tid + " " + level + " " + tag + ": " + msg;
    }
}

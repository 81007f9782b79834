/*
 * A Runnable that, once start() is called, runs logcat for this process's pid on a daemon thread.
 * It feeds each output line through LogcatInfo.parse to the callback until the stream ends.
 */
package com.q1.sdk.apm.utils;

import com.q1.sdk.apm.log.ApmTag;
import com.q1.sdk.apm.log.LogUtils;
import com.q1.sdk.apm.logcat.LogcatInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Reads this process's system log (logcat) line by line on its own thread and hands every line to
 * the callback. Where no logcat can be run, it logs why and stops.
 */
public class SysLogcatReader implements Runnable {

    public interface Callback {
        void onReceiveLog(LogcatInfo info);
    }

    private final Callback mCallback;

    public SysLogcatReader(Callback callback) {
        mCallback = callback;
    }

    public void start() {
        Thread thread = new Thread(this, "q1-apm-logcat");
        // The thread is a daemon so the endless read does not keep the process alive at exit.
        thread.setDaemon(true);
        thread.start();
    }

    @Override
    public void run() {
        String pid = String.valueOf(android.os.Process.myPid());
        try {
            // threadtime is the layout LogcatInfo.parse expects. Merging stderr into stdout makes
            // logcat's own error text arrive as fallback lines.
            Process process = new ProcessBuilder("logcat", "-v", "threadtime", "--pid=" + pid)
                    .redirectErrorStream(true).start();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                String line;
                // readLine blocks while logcat waits for new output, so this loop normally runs
                // for the life of the process.
                while ((line = reader.readLine()) != null) {
                    if (mCallback != null) {
                        mCallback.onReceiveLog(LogcatInfo.parse(line));
                    }
                }
            }
        } catch (IOException e) {
            LogUtils.w(ApmTag.Q1_APM, "SysLogcatReader, logcat not readable: " + e.getMessage());
        }
    }
}

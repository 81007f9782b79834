/*
 * Starts one background logcat reader for the process and forwards each parsed line to whichever
 * callback is set at that moment. Lines that arrive while no callback is set are dropped.
 */
package com.q1.sdk.apm.logcat;

import com.q1.sdk.apm.utils.SysLogcatReader;

/**
 * Keeps the newest system log lines in {@link #logBuffer}, which a crash writes out beside its
 * report. {@link #start()} begins reading once; the callback decides what goes into the buffer.
 */
public class LogcatManager {

    public interface Callback extends SysLogcatReader.Callback {
    }

    public static final RingBuffer logBuffer = new RingBuffer(500);

    private static Callback sCallback;
    private static boolean sStarted;

    public static void setCallback(Callback callback) {
        sCallback = callback;
    }

    public static synchronized void start() {
        // The synchronized method and this flag together keep a second start() from spawning a
        // second reader thread.
        if (sStarted) {
            return;
        }
        sStarted = true;
        new SysLogcatReader(new SysLogcatReader.Callback() {
            @Override
            public void onReceiveLog(LogcatInfo info) {
                // The field is read once into a local, so a concurrent setCallback(null) cannot
                // clear it between the check and the call.
                Callback callback = sCallback;
                if (callback != null) {
                    callback.onReceiveLog(info);
                }
            }
        }).start();
    }
}

/*
 * Installs a process-wide uncaught-exception handler once. On a crash it first writes the thread
 * name and stack trace to a timestamped file, then logs the path, and only then passes the crash
 * to the handler that was there before.
 */
package com.q1.sdk.apm.crash;

import android.content.Context;
import android.util.Log;

import com.q1.common.util.FileIOUtils;
import com.q1.sdk.apm.log.ApmTag;
import com.q1.sdk.apm.log.LogUtils;

import java.io.File;

/**
 * The second Java crash handler: it writes each uncaught exception as a tombstone file under the
 * cache dir's "tombstones" folder, then hands the crash on to the handler it replaced.
 */
public class XCrashHelper {

    public static final String TOMBSTONE_DIR = "tombstones";

    /**
     * Read and set only inside the synchronized init, so repeated calls never wrap the handler a
     * second time.
     */
    private static boolean sInited;

    public static synchronized void init(Context context) {
        if (sInited || context == null) {
            return;
        }
        sInited = true;
        final File dir = new File(context.getCacheDir(), TOMBSTONE_DIR);
        // The earlier handler is captured before being replaced, so each crash still reaches it
        // once the file has been written.
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                // The millisecond timestamp keeps the file names of separate crashes apart.
                File file = new File(dir, "tombstone_" + System.currentTimeMillis() + "_java.xcrash");
                FileIOUtils.writeString(file.getAbsolutePath(),
                        "thread: " + t.getName() + "\n" + Log.getStackTraceString(e));
                LogUtils.d(ApmTag.Q1_APM_CRASH, "XCrashHelper, tombstone: " + file.getAbsolutePath());
                // With no earlier handler, handling stops after the log line.
                if (previous != null) {
                    previous.uncaughtException(t, e);
                }
            }
        });
    }
}

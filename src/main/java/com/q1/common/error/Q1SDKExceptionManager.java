/*
 * A process-wide singleton, created on the first getInstance through the holder class. Its one
 * flag decides whether onException logs the bare message or a full stack trace.
 */
package com.q1.common.error;

import android.util.Log;

import com.q1.common.logsys.Q1Logger;
import com.q1.common.logsys.entity.Q1Tag;

/**
 * Where the SDK reports a misuse it carries on from. The message is logged as an error; after
 * switchStartegy(true) (debug builds) the stack of the reporting call is logged with it, so the
 * developer sees where it came from.
 */
public class Q1SDKExceptionManager {

    /**
     * Volatile, so a switch made on one thread is seen by onException on any other.
     */
    private volatile boolean mDebugStrategy;

    private Q1SDKExceptionManager() {
    }

    public static Q1SDKExceptionManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void switchStartegy(boolean debug) {
        mDebugStrategy = debug;
    }

    public void onException(String message, Q1Tag... tags) {
        if (mDebugStrategy) {
            // The error is built only for its trace, whose text starts with the class name and the
            // message; the INIT_ERROR kind does not appear in it.
            message = Log.getStackTraceString(new Q1BaseError(message, ErrorMessage.INIT_ERROR));
        }
        Q1Logger.e(message, tags);
    }

    private static class SingletonHolder {
        private static final Q1SDKExceptionManager INSTANCE = new Q1SDKExceptionManager();
    }
}

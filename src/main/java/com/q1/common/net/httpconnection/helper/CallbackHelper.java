/*
 * Four static dispatchers, one per callback event, share runOnMain and a single main-thread
 * Handler. This lets a request running on a worker thread report start, success, failure and
 * finish to UI code. Calls made on the main thread run at once; calls from other threads are
 * queued.
 */
package com.q1.common.net.httpconnection.helper;

import android.os.Handler;
import android.os.Looper;

import com.q1.common.net.callback.ResponseCallback;

/**
 * Hands request events to a {@link ResponseCallback} on the main thread; a null callback is
 * skipped.
 */
public class CallbackHelper {

    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    public static <T> void dispatchStart(final ResponseCallback<T> callback) {
        if (callback == null) {
            return;
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                callback.onStart();
            }
        });
    }

    @SuppressWarnings("unchecked")
    public static <T> void dispatchSuccess(final ResponseCallback<T> callback, final Object result) {
        if (callback == null) {
            return;
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                // The cast is unchecked, so a result of the wrong type is not caught here; it
                // fails with a ClassCastException where the callback uses it as T.
                callback.onSuccess((T) result);
            }
        });
    }

    public static <T> void dispatchFailure(final ResponseCallback<T> callback, final int httpCode, final Throwable error) {
        if (callback == null) {
            return;
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(httpCode, error);
            }
        });
    }

    public static <T> void dispatchFinish(final ResponseCallback<T> callback) {
        if (callback == null) {
            return;
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                callback.onFinish();
            }
        });
    }

    private static void runOnMain(Runnable runnable) {
        // Events from one worker thread keep their call order, since the Handler runs posts in the
        // order they were made.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            sMainHandler.post(runnable);
        }
    }
}

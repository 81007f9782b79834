/*
 * Base for work that Dispatcher hands to an executor; subclasses supply run(). If the executor
 * refuses the task, the listener is told at once so the dispatcher can free the call's running
 * slot.
 */
package com.q1.common.dispatcher;

import java.io.InterruptedIOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;

public abstract class AsyncCall implements Runnable {

    void executeOn(ExecutorService executorService, OnAsyncCallListener listener) {
        boolean success = false;
        try {
            executorService.execute(this);
            success = true;
        } catch (RejectedExecutionException e) {
            InterruptedIOException ioException = new InterruptedIOException("executor rejected");
            ioException.initCause(e);
        } finally {
            // Only the rejection path reports here; after a successful hand-off, this method never
            // invokes the listener.
            if (!success) {
                if (listener != null) {
                    listener.onFinish(AsyncCall.this);
                }
            }
        }
    }
}

/*
 * Queues calls as ready, moves them into the running deque while fewer than 64 are running, and
 * starts each one on a shared thread pool. A call leaves the running deque only through
 * finished(call), which then promotes more waiting calls. executeOn calls finished when the
 * executor rejects a call. Otherwise, whatever ends a call must call finished, or its slot stays
 * taken.
 */
package com.q1.common.dispatcher;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class Dispatcher {
    private final int MAX_REQUEST = 64;
    private ExecutorService executorService;
    private final Deque<AsyncCall> readyAsyncCalls = new ArrayDeque<>();
    private final Deque<AsyncCall> runningAsyncCalls = new ArrayDeque<>();

    public Dispatcher() {
    }
    public synchronized ExecutorService executorService() {
        if (executorService == null) {
            // With no core threads and a SynchronousQueue, each task goes straight to an idle
            // thread or a newly created one, so MAX_REQUEST is what limits concurrency. Idle
            // threads end after 60 seconds.
            executorService = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60, TimeUnit.SECONDS,
                    new SynchronousQueue<Runnable>());
        }
        return executorService;
    }

    public void enqueue(AsyncCall call) {
        synchronized (Dispatcher.this) {
            synchronized (this) {
                readyAsyncCalls.add(call);

            }
            promoteAndExecute();
        }
    }

    public void finished(AsyncCall call) {
        finished(runningAsyncCalls, call);
    }

    private <T> void finished(Deque<T> calls, T call) {
        synchronized (Dispatcher.this) {
            // Reporting the same call twice, or one that never ran, throws here.
            if (!calls.remove(call)) throw new AssertionError("Call wasn't in-flight!");
        }
        promoteAndExecute();
    }

    private boolean promoteAndExecute() {
        List executableCalls = new ArrayList();
        boolean isRunning = false;
        synchronized (this) {
            for (Iterator i = readyAsyncCalls.iterator() ; i.hasNext() ; ) {
                AsyncCall asyncCall = (AsyncCall) i.next();
                // Stopping before removal keeps the remaining ready calls in FIFO order; with 64
                // already running, nothing is promoted.
                if (runningAsyncCalls.size() >= MAX_REQUEST) break;
                i.remove();
                executableCalls.add(asyncCall);
                runningAsyncCalls.add(asyncCall);
            }

            isRunning = runningAsyncCalls.size() > 0;
        }

        // A call rejected here re-enters finished, which removes it from the running deque and
        // runs promotion again.
        for (int i = 0, size = executableCalls.size(); i < size; i++) {
            AsyncCall asyncCall = (AsyncCall) executableCalls.get(i);
            asyncCall.executeOn(executorService(), new OnAsyncCallListener() {
                public void onFinish(AsyncCall call) {
                    Dispatcher.this.finished(call);
                }
            });
        }

        return isRunning;
    }
}

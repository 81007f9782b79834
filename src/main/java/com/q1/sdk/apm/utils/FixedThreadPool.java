/*
 * One process-wide pool of four worker threads that every execute call shares.
 */
package com.q1.sdk.apm.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The APM's shared pool for background work (crash uploads, network checks, time sync).
 */
public class FixedThreadPool {

    /**
     * Tasks beyond the four that are running wait in the executor's unbounded queue, in submission
     * order.
     */
    private final ExecutorService mExecutor = Executors.newFixedThreadPool(4);

    private static class SingleHolder {
        private static final FixedThreadPool INSTANCE = new FixedThreadPool();
    }

    public static FixedThreadPool getInstance() {
        return SingleHolder.INSTANCE;
    }

    public void execute(Runnable runnable) {
        mExecutor.execute(runnable);
    }
}

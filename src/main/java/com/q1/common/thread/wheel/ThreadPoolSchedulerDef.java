/*
 * One lazily created singleton holds a PoolService with two ThreadPools. The main one has no
 * executor and posts through a Handler on the main looper. The IO one wraps a cached thread pool
 * that creates threads as needed and reuses idle ones. Both pools live for the whole process.
 */
package com.q1.common.thread.wheel;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work on the main thread or on a shared IO pool:
 * getInstance().getPoolService().threadPool(type).run(runnable).
 */
public class ThreadPoolSchedulerDef {

    private final PoolService mPoolService = new PoolService();

    private ThreadPoolSchedulerDef() {
    }

    public static ThreadPoolSchedulerDef getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public PoolService getPoolService() {
        return mPoolService;
    }

    private static class SingletonHolder {
        private static final ThreadPoolSchedulerDef INSTANCE = new ThreadPoolSchedulerDef();
    }

    public static class PoolService {
        private final ThreadPool mMainPool = new ThreadPool(null);
        private final ThreadPool mIoPool = new ThreadPool(Executors.newCachedThreadPool());

        public ThreadPool threadPool(ThreadPoolType type) {
            // Any type other than MAIN, null included, gets the IO pool.
            return type == ThreadPoolType.MAIN ? mMainPool : mIoPool;
        }
    }

    /**
     * Without an executor it is the main thread: work given on the main thread runs at once,
     * from any other thread it is posted.
     */
    public static class ThreadPool {
        private final ExecutorService mExecutor;
        private Handler mMainHandler;

        ThreadPool(ExecutorService executor) {
            mExecutor = executor;
        }

        public void run(Runnable runnable) {
            if (mExecutor != null) {
                // Work on the IO pool can run in parallel, with no order kept between tasks.
                mExecutor.execute(runnable);
            } else if (Looper.myLooper() == Looper.getMainLooper()) {
                runnable.run();
            } else {
                // The handler is made on first need under the lock, so two threads cannot both
                // create one; later posts reuse it.
                synchronized (this) {
                    if (mMainHandler == null) {
                        mMainHandler = new Handler(Looper.getMainLooper());
                    }
                }
                mMainHandler.post(runnable);
            }
        }
    }
}
